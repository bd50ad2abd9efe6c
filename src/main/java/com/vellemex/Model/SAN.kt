/*
 * Holds one record pairing a SAN value with a product, validation parameter, order number, service
 * URL and price date.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SAN {
    @SerializedName("SAN")
    @Expose
    var sAN: String? = null
    @SerializedName("product")
    @Expose
    var product: String? = null
    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null
    /**
     * Int, so a fractional JSON number here makes Gson throw.
     */
    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null
    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

}
