/*
 * Holds one HDPE row of a US price response. Every field is a nullable value that Gson fills from
 * the key named in its SerializedName.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class US_HDPE
{
    @SerializedName("HDPE")
    @Expose
    @JvmField var hDPE: String? = null

    @SerializedName("priceDate")
    @Expose
    @JvmField var priceDate: String? = null

    @SerializedName("product")
    @Expose
    @JvmField var product: String? = null

    @SerializedName("type")
    @Expose
    @JvmField var type: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("validationparam")
    @Expose
    @JvmField var validationparam: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

    // Most fields are @JvmField public fields, so these functions give Java callers getter names.
    // orderno and serviceURL keep the getters Kotlin generates.
    fun getValidationparam() = validationparam
    fun getProduct() = product
    fun getType() = type
    fun getPriceDate() = priceDate
    fun getHDPE() = hDPE
}
