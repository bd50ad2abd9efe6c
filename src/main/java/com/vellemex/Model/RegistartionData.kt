/*
 * Holds one registration reply: a message, an IMEI string and a flag kept as text.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegistartionData {

    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("IMEI")
    @Expose
    var iMEI: String? = null
    @SerializedName("flag")
    @Expose
    var flag: String? = null

}
