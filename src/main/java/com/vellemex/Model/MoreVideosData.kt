/*
 * Gson target for a video list response, pairing status entries with the "data" list of MoreVideos
 * items.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MoreVideosData {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<MoreVideos>? = null
}
