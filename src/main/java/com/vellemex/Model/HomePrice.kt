/*
 * Response wrapper that pairs a "data" list of HomePriceData rows with a "status" list of
 * StatusData, and each is null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomePrice {
    @SerializedName("data")
    @Expose
    var data: List<HomePriceData>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null


}
