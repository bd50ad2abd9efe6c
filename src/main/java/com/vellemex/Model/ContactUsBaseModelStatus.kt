/*
 * One status entry of a response; each property stays null when its key is absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactUsBaseModelStatus {
    /**
     * Gson compares key names case-sensitively, so "IsSuccess" and "isValidOTP" must match the
     * JSON exactly.
     */
    @SerializedName("IsSuccess")
    @Expose
    var isSuccess: Boolean? = null
    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Int? = null
    @SerializedName("isValidOTP")
    @Expose
    var isValidOTP: Int? = null
    @SerializedName("Message")
    @Expose
    var message: String? = null
}
