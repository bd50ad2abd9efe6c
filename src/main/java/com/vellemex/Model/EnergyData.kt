/*
 * One energy product entry, made Serializable so it can go through Java serialization.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EnergyData : Serializable {

    @SerializedName("Product")
    @Expose
    var product: String? = null

    @SerializedName("Type")
    @Expose
    @JvmField var Type: String? = null

    @SerializedName("ProductID")
    @Expose
    var productID: String? = null

    @SerializedName("ID")
    @Expose
    var ID: String? = null

    /**
     * Read-only alias that returns the Type field.
     */
    val type get() = Type
}
