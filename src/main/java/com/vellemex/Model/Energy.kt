/*
 * Response wrapper: a "data" list of EnergyData items with a "status" list, each null if absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Energy {
    @SerializedName("data")
    @Expose
    var data: List<EnergyData>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
