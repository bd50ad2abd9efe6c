/*
 * Response wrapper that pairs a "data" list of IntermData rows with a "status" list of StatusData,
 * and absent arrays stay null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IntermPriceData {

    @SerializedName("data")
    @Expose
    var data: List<IntermData>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
