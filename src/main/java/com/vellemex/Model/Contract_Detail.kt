/*
 * Response wrapper pairing a "data" list of price rows with a "status" list; either is null when
 * its key is absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Contract_Detail {
    @SerializedName("data")
    @Expose
    var data: List<Contract_Us_Details_Data>? = null
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
