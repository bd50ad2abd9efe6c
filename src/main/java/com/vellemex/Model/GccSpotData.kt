/*
 * Response wrapper: the "data" array becomes GCCSpot rows and the "status" array becomes
 * StatusData entries, and each stays null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GccSpotData {

    @SerializedName("data")
    @Expose
    var data: List<GCCSpot>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null



}
