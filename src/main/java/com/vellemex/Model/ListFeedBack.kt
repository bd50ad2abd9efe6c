/*
 * Response wrapper that pairs a "data" list of ListFeedBackData with a "status" list of
 * StatusData, and absent arrays stay null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListFeedBack {

    @SerializedName("data")
    @Expose
    var data: List<ListFeedBackData>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
