/*
 * Holds one PP row of a US price response. The "PP" key lands in pp, and the shared keys
 * priceDate, product, type, orderno, validationparam and serviceURL fill the rest, staying null
 * when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class US_PP
{
    @SerializedName("PP")
    @Expose
    var pp: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null


}
