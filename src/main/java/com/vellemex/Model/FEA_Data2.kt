/*
 * Product entry nested under a category entry, read from JSON by Gson, with every value kept as a
 * nullable string.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEA_Data2 {
    @Expose
    @SerializedName("ID")
    @JvmField var iD: String? = null

    @Expose
    @SerializedName("Name")
    @JvmField var name: String? = null

    @Expose
    @SerializedName("RegionID")
    var regionID: String? = null

    @Expose
    @SerializedName("RegionName")
    var regionName: String? = null

    @Expose
    @SerializedName("Type")
    var type: String? = null

    @Expose
    @SerializedName("Zone")
    var zone: String? = null

    @Expose
    @SerializedName("ZoneID")
    var zoneID: String? = null

    fun getID() = iD
    /**
     * Property ID would otherwise compile to getID() and clash with the function above, so its
     * getter is renamed; id yields getId(), which is distinct because JVM names are
     * case-sensitive.
     */
    @get:JvmName("ID")
    val ID get() = iD
    val id get() = iD
    fun getName() = name
}
