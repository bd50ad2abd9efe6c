/*
 * Describes one entry of a price catalogue, each property filled by Gson from its annotated key,
 * with missing keys left null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIFPrice_IndiaData {

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    /**
     * Parsed as a number, so a non-numeric value under this key makes Gson's parse fail.
     */
    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
}
