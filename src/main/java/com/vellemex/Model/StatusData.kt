/*
 * Holds the status block sent alongside data lists. Its two flags are public fields, with extra
 * accessors below.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusData
{
    @SerializedName("HasAccess")
    @Expose
    @JvmField var hasAccess: Boolean? = null

    @SerializedName("IsValidOTP")
    @Expose
    @JvmField var IsValidOTP: Boolean? = null

    @SerializedName("notes")
    @Expose
    var notes: String? = null

    // The !! accessors throw NullPointerException when the flag is null, while the properties
    // return null instead.
    fun getIsValidOTP() = IsValidOTP!!
    val isValidOTP get() = IsValidOTP
    fun getHasAccess() = hasAccess!!
    @get:JvmName("HasAccess")
    val HasAccess get() = hasAccess
}
