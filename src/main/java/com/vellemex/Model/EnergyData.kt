package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four fields are Strings, so Java serialization needs nothing more.
 */
class EnergyData : Serializable {

    @SerializedName("Product")
    @Expose
    var Product: String? = null

    @SerializedName("Type")
    @Expose
    var Type: String? = null

    @SerializedName("ProductID")
    @Expose
    var ProductID: String? = null

    @SerializedName("ID")
    @Expose
    var ID: String? = null

}
