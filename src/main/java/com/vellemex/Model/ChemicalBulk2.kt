/*
 * Holds one bulk chemical row read from capitalised keys, with the INR price as a string and the
 * USD price and change as numbers.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChemicalBulk2 {
    @SerializedName("Product")
    @Expose
    var Product2: String? = null

    @SerializedName("Region")
    @Expose
    var Region2: String? = null

    @SerializedName("Type")
    @Expose
    var Type2: String? = null

    @SerializedName("INRPrice")
    @Expose
    var INRPrice2: String? = null

    /**
     * A JSON null or a missing key leaves these Double fields null.
     */
    @SerializedName("USDPrice")
    @Expose
    var USDPrice2: Double? = null

    @SerializedName("Change")
    @Expose
    var Change2: Double? = null
}
