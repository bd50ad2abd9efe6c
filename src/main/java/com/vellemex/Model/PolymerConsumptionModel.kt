/*
 * Holds one ID and name pair.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PolymerConsumptionModel {
    @SerializedName("ID")
    @Expose
    var ID: String? = null
    @SerializedName("Name")
    @Expose
    var name: String? = null

    /**
     * Computed without a backing field, so Gson ignores it.
     */
    val id get() = ID
}
