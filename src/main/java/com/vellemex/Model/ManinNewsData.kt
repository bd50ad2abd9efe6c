/*
 * Gson target for a news response, holding status entries, the "AllNews" list and the
 * "BreakingNews" list, each nullable when its key is missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ManinNewsData {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("AllNews")
    @Expose
    var allNews:  List<AllNews>? = null

    @SerializedName("BreakingNews")
    @Expose
    var breakingNews: List<BreakingNews>? = null



}
