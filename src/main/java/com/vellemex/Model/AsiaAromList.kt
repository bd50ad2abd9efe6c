/*
 * Gson model for an Asian aromatics list entry, which also carries OTP and access flags.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AsiaAromList {
    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    /**
     * Kept under the capitalised JSON name, so Kotlin callers read it through the isValidOTP alias
     * below.
     */
    @SerializedName("IsValidOTP")
    @Expose
    var IsValidOTP: Boolean?=null

    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Boolean? = null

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
     * A string here, whereas ABS stores orderno as an Int.
     */
    @SerializedName("orderno")
    @Expose
    var orderno: String? = null

    /**
     * Read-only alias that returns the same nullable Boolean.
     */
    val isValidOTP get() = IsValidOTP
}
