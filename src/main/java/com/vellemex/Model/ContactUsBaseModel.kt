/*
 * Gson target for a response with "data" and "status" arrays, both decoded as lists of the same
 * status type.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactUsBaseModel {

    @SerializedName("data")
    @Expose
    var data: List<ContactUsBaseModelStatus>? = null

    @SerializedName("status")
    @Expose
    var status: List<ContactUsBaseModelStatus>? = null


}
