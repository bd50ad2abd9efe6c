/*
 * A Gson reply with a flag and a message, both kept as strings and null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KycStatusModel {
    @SerializedName("flag")
    @Expose
    var flag: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
