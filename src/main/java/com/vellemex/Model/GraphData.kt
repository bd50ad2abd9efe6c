/*
 * One point of a price series read from JSON. Every value, including price and the dates, arrives
 * as a nullable String, so callers must parse it before plotting or comparing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GraphData {
    @SerializedName("datevisibility")
    @Expose
    var datevisibility: String? = null

    @SerializedName("date1")
    @Expose
    var date1: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null
}
