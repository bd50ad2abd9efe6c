/*
 * Holds a generic ID and name pair, reading the same keys as PolymerConsumptionModel.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalutationAndCountry {
    @SerializedName("ID")
    @Expose
    var id: String? = null
    @SerializedName("Name")
    @Expose
    var name: String? = null
}
