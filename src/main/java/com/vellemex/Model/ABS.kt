package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ABS {
    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    @SerializedName("ABS")
    @Expose
    var aBS: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    /**
     * Numeric here, while AsiaAromList reads orderno as a String.
     */
    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
}
