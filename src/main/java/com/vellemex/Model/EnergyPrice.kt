/*
 * Response wrapper whose data is a mutable ArrayList of EnergyPriceData rows, with a separate
 * status list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnergyPrice {
    @SerializedName("data")
    @Expose
    var data: ArrayList<EnergyPriceData>? = null
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
