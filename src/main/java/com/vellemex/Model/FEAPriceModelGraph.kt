/*
 * Response shape for graph points: a list of dated min/max price rows plus the status list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEAPriceModelGraph {
    @Expose
    @SerializedName("data")
    var data: List<FEA_Data_Graph>? = null

    @Expose
    @SerializedName("status")
    var status: List<StatusData>? = null

}
