/*
 * Decodes status flags from JSON. hasAccess is private, so from outside only IsValidOTP, or its
 * read-only alias isValidOTP, can be read.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KycModel {


    @SerializedName("HasAccess")
    @Expose
    private var hasAccess: Boolean? = null

    @SerializedName("IsValidOTP")
    @Expose
    var IsValidOTP: Boolean? = null

    val isValidOTP get() = IsValidOTP
}
