/*
 * One graph point from the graph response: date, category, currency, range flag and min/max
 * prices, each as a string.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEA_Data_Graph {
    @Expose
    @SerializedName("Category")
    var category: String? = null

    @Expose
    @SerializedName("Currency")
    var currency: String? = null

    @Expose
    @SerializedName("Date")
    var date: String? = null

    @Expose
    @SerializedName("IsRange")
    var isRange: String? = null

    @Expose
    @SerializedName("MaxPrice")
    @JvmField var maxPrice: String? = null

    @Expose
    @SerializedName("MinPrice")
    @JvmField var minPrice: String? = null

    @Expose
    @SerializedName("PriceDate")
    var priceDate: String? = null

    val MaxPrice get() = maxPrice
    val MinPrice get() = minPrice
}
