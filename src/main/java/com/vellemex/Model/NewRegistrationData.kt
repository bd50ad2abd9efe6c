/*
 * Holds one item of NewRegistration's "data" list: a message, an OTP string, a numeric UID and a
 * result flag that stays false when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewRegistrationData {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("OTP")
    @Expose
    var oTP: String? = null

    @SerializedName("UID")
    @Expose
    var uID: Int? = null

    @SerializedName("result")
    @Expose
    var result: Boolean = false
}
