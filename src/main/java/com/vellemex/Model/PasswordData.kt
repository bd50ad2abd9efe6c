package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PasswordData {

    /**
     * The key is capitalised "IsValidOTP", while RequestAccess reads "isValidOTP". Gson keys are
     * case-sensitive.
     */
    @SerializedName("IsValidOTP")
    @Expose
    var IsValidOTP: Boolean? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Boolean? = null
    @SerializedName("OTP")
    @Expose
    var oTP: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

}
