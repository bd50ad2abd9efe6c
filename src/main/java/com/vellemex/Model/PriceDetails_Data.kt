/*
 * Holds one dated price point with unit, category, colour, difference text and percentage, parsed
 * by Gson; absent keys stay null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PriceDetails_Data {
    @SerializedName("category")
    @Expose
    var category: String? = null
    @SerializedName("Color")
    @Expose
    var color: String? = null
    /**
     * Double, so fractional JSON numbers parse here, unlike the Int percentages in
     * PPContractModel.
     */
    @SerializedName("DifPercent")
    @Expose
    var difPercent: Double? = null
    @SerializedName("Diff")
    @Expose
    var diff: String? = null
    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null
    @SerializedName("price")
    @Expose
    var price: Double? = null
    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null
    @SerializedName("unit")
    @Expose
    var unit: String? = null

}
