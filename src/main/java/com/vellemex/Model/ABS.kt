/*
 * Gson model for one ABS price row, with each field mapped from the JSON key named in its
 * annotation.
 */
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
    @JvmField var aBS: String? = null

    @SerializedName("product")
    @Expose
    @JvmField var product: String? = null

    @SerializedName("priceDate")
    @Expose
    @JvmField var priceDate: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    fun getProduct() = product
    fun getPriceDate() = priceDate
    fun getABS() = aBS
}
