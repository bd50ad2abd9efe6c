/*
 * Wraps the data and status arrays of a password response, both parsed as lists of PasswordData.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PasswordList {
    @SerializedName("data")
    @Expose
    @JvmField var data: List<PasswordData>? = null
    @SerializedName("status")
    @Expose
    @JvmField var status: List<PasswordData>? = null

    fun getData() = data
    fun getStatus() = status
}
