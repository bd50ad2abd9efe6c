/*
 * One crude price row decoded by Gson. Prices and dates are kept as strings, and only the change
 * is a number.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization; every field is a String
 * or a Double, and both of those are serializable.
 */
class CrudOilData : Serializable {

    @SerializedName("Grade")
    @Expose
    var grade: String? = null
    @SerializedName("Unit")
    @Expose
    var unit: String? = null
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
    /**
     * A nullable Double, so a missing key gives null rather than 0.
     */
    @SerializedName("PriceChange")
    @Expose
    var priceChange: Double? = null
    @SerializedName("Icon")
    @Expose
    var icon: String? = null
    @SerializedName("Trend")
    @Expose
    var trend: String? = null
    @SerializedName("DifferencePercentage")
    @Expose
    var differencePercentage: String? = null
    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null
}
