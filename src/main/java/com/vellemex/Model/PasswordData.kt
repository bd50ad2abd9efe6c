/*
 * Carries one result of a password or OTP request as parsed by Gson; all fields start null, so
 * absent keys stay null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PasswordData {

    @SerializedName("IsValidOTP")
    @Expose
    @JvmField var IsValidOTP: Boolean? = null
    @SerializedName("message")
    @Expose
    @JvmField var message: String? = null
    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Boolean? = null
    @SerializedName("OTP")
    @Expose
    @JvmField var oTP: String? = null
    @SerializedName("result")
    @Expose
    @JvmField var result: Boolean? = null

    fun getMessage() = message
    fun getResult() = result
    fun getOTP() = oTP
    fun getIsValidOTP() = IsValidOTP
}
