/*
 * Gson model for an "ABS/SAN" price row.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ABSSAN {
    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    /**
     * The key contains a slash, so it can only be mapped through SerializedName.
     */
    @SerializedName("ABS/SAN")
    @Expose
    var aBSSAN: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    /**
     * The key is "Type" with a capital T, and Gson matches keys case-sensitively.
     */
    @SerializedName("Type")
    @Expose
    var type: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
}
