/*
 * Response shape pairing a list of category entries under "data" with a status list; either stays
 * null if its key is absent from the JSON.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEAPriceModel {
    @Expose
    @SerializedName("data")
    @JvmField var data: List<FEAData>? = null

    @Expose
    @SerializedName("status")
    @JvmField var status: List<StatusData>? = null

    fun getData() = data
    fun getStatus() = status
}
