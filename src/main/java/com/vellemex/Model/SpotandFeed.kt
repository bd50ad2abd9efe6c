/*
 * Gson maps "data" to SpotandFeedData rows and "status" to a StatusData list, each null when
 * absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpotandFeed
{
    @SerializedName("data")
    @Expose
    var data: List<SpotandFeedData>? = null

    @SerializedName("status")
    @Expose
    var statusData: List<StatusData>? = null


}
