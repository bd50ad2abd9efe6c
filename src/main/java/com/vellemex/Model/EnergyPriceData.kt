/*
 * One price row decoded by Gson. Prices and dates are strings, the change values are nullable
 * Doubles, and MinPrice and MaxPrice are raw fields read through lowercase aliases.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnergyPriceData {

    @SerializedName("Title")
    @Expose
    var title: String? = null
    @SerializedName("Currency")
    @Expose
    var currency: String? = null
    @SerializedName("MinPrice")
    @Expose
    @JvmField var MinPrice: String? = null
    @SerializedName("MinChange")
    @Expose
    var minChange: Double? = null
    @SerializedName("MaxPrice")
    @Expose
    @JvmField var MaxPrice: String? = null
    @SerializedName("MaxChange")
    @Expose
    var maxChange: Double? = null

    @SerializedName("CurrentPrice")
    @Expose
    var currentPrice: String? = null
    @SerializedName("CurrentPriceDate")
    @Expose
    var currentPriceDate: String? = null
    @SerializedName("PreviousPrice")
    @Expose
    var previousPrice: String? = null
    @SerializedName("PreviousPriceDate")
    @Expose
    var previousPriceDate: String? = null
    @SerializedName("Change")
    @Expose
    var change: Double? = null
    @SerializedName("Icon")
    @Expose
    var icon: String? = null
    @SerializedName("Trend")
    @Expose
    var trend: String? = null
    @SerializedName("DifferencePercentage")
    @Expose
    var differencePercentage: String? = null
    @SerializedName("GUID")
    @Expose
    var GUID: String? = null
    /**
     * Decoded as a String rather than a Boolean, so a JSON true or false literal is read as its
     * text.
     */
    @SerializedName("IsRange")
    @Expose
    var isRange: String? = null

    /**
     * Read-only aliases that return the raw fields unchanged.
     */
    val minPrice get() = MinPrice
    val maxPrice get() = MaxPrice
}
