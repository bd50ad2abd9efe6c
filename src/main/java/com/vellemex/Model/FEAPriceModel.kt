package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEAPriceModel {
    /**
     * Gson needs a JSON array for data here; an object fails parsing.
     */
    @Expose
    @SerializedName("data")
    var data: List<FEAData?>? = null

    @Expose
    @SerializedName("status")
    var status: List<StatusData?>? = null

}
