/*
 * Holds one bulk chemical price row, mostly as nullable strings, plus two Int fields read from the
 * keys "arcPrice" and "Arcprice".
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChemicalBulk {
    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("region")
    @Expose
    var region: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("grade")
    @Expose
    var grade: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    /**
     * The property name differs from the JSON key "diffpercentage"; only the annotation decides
     * which key is read.
     */
    @SerializedName("diffpercentage")
    @Expose
    var difPercent: String? = null

    @SerializedName("diffprice")
    @Expose
    var diffPrice: String? = null

    @SerializedName("Diff")
    @Expose
    var diff: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null

    /**
     * Gson matches keys case by case, so "arcPrice" and "Arcprice" fill separate fields. A
     * non-integer number under either key makes parsing fail instead of being rounded.
     */
    @SerializedName("arcPrice")
    @Expose
    var arcprice: Int? = null

    @SerializedName("Arcprice")
    @Expose
    var arcprice1: Int? = null
}
