/*
 * Holds one access-request result: OTP validity, access flag, message and result, each null when
 * absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestAccess {
    /**
     * This key starts lowercase, unlike IsValidOTP in PasswordData.
     */
    @SerializedName("isValidOTP")
    @Expose
    var isValidOTP: Boolean? = null
    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Boolean? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: Boolean? = null

}
