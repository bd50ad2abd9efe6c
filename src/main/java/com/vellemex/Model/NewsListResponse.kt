/*
 * Maps a news payload with Gson: the status, TopNews and BreakingNews arrays each fill a nullable
 * list that stays null when its key is missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsListResponse {

    @SerializedName("status")
    @Expose
    var status : List<StatusData>? = null

    @SerializedName("TopNews")
    @Expose
    var topNews : List<TopNews>? = null

    @SerializedName("BreakingNews")
    @Expose
    var breakingNews : List<BreakingNews>? = null

}
