/*
 * Response shape pairing a list of price rows under "data" with the status list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FarEastPrice {
    @Expose
    @SerializedName("data")
    var data: List<FarEastPriceData>? = null

    @Expose
    @SerializedName("status")
    var status: List<StatusData>? = null
}
