/*
 * Top-level response wrapper with a "status" array and a "data" array of feedstock price rows;
 * each is null if its key is missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CfrFeedstockPrice {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<CfrFeedstockPriceData>? = null
}
