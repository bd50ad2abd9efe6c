/*
 * Wraps the data and status arrays of an access-request response, both parsed as RequestAccess
 * lists.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestAccessData {
    @SerializedName("data")
    @Expose
    var data: List<RequestAccess>? = null
    @SerializedName("status")
    @Expose
    var status: List<RequestAccess>? = null

}
