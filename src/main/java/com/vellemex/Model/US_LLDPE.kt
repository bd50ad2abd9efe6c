/*
 * Holds one LLDPE row of a US price response, with the same keys as the LDPE row apart from
 * "LLDPE". Each field is nullable and stays null when its key is absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class US_LLDPE
{
    @SerializedName("LLDPE")
    @Expose
    var lLDPE: String? = null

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
