/*
 * Holds one feedstock price row, with product, category, date, unit, regional prices, colour
 * values and differences, each a nullable string taken from the JSON key in its annotation.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CfrFeedstockPriceData {
    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("Far East Asia")
    @Expose
    var farEastAsia: String? = null

    @SerializedName("South East Asia")
    @Expose
    var southEastAsia: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("Color")
    @Expose
    var color: String? = null

    @SerializedName("sea")
    @Expose
    var sea: String? = null

    @SerializedName("arcSeasia")
    @Expose
    var arcSeasia: String? = null

    @SerializedName("china")
    @Expose
    var china: String? = null

    /**
     * The difference keys come in several spellings ("Diff", "Diffseasia", "DiffSEA", "Diff1"),
     * and each must match the server's key exactly, including case.
     */
    @SerializedName("Diff")
    @Expose
    var diff: String? = null

    @SerializedName("Diffseasia")
    @Expose
    var diffseasia: String? = null

    @SerializedName("Difffeasia")
    @Expose
    var difffeasia: String? = null

    @SerializedName("ColorSEAsia")
    @Expose
    var colorSEAsia: String? = null

    @SerializedName("ColorFEAsia")
    @Expose
    var colorFEAsia: String? = null

    @SerializedName("DiffCFRChina")
    @Expose
    var diffCFRChina: String? = null

    @SerializedName("DiffSEA")
    @Expose
    var diffSEA: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    /**
     * The blank line between the annotations and the property has no effect; both annotations
     * still apply to color1, and the same holds for diff1 below.
     */
    @SerializedName("Color1")

    @Expose
    var color1: String? = null

    @SerializedName("Diff1")

    @Expose
    var diff1: String? = null
}
