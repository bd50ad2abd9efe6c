/*
 * One price row from the list response, with every JSON value read by Gson as a nullable string,
 * including regional prices, differences and colors.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FarEastPriceData {
    @Expose
    @SerializedName("sea")
    var sea: String? = null

    @Expose
    @SerializedName("arcSeasia")
    var arcSeasia: String? = null

    @Expose
    @SerializedName("product")
    var product: String? = null

    @Expose
    @SerializedName("subcategory")
    var subcategory: String? = null

    @Expose
    @SerializedName("category")
    var category: String? = null

    @Expose
    @SerializedName("graphparam")
    var graphparam: String? = null

    @Expose
    @SerializedName("price")
    var price: String? = null

    /**
     * Gson matches keys case-sensitively, so "pricedate" and "priceDate" are separate keys that
     * fill separate fields; a row may set either, both or neither.
     */
    @Expose
    @SerializedName("pricedate")
    var pricedate: String? = null

    @Expose
    @SerializedName("unit")
    var unit: String? = null

    @Expose
    @SerializedName("priceDate")
    var priceDate: String? = null

    /**
     * Differences arrive as text; a JSON number like -3.5 becomes the string "-3.5" and must be
     * parsed before any comparison or arithmetic.
     */
    @Expose
    @SerializedName("diffprice")
    var diffPrice: String? = null

    @Expose
    @SerializedName("Diff")
    var diff: String? = null

    @Expose
    @SerializedName("Diff1")
    var diff1: String? = null

    @Expose
    @SerializedName("Color")
    var color: String? = null

    @Expose
    @SerializedName("Color1")
    var color1: String? = null

    @Expose
    @SerializedName("Difffeasia")
    var difffeasia: String? = null

    @Expose
    @SerializedName("Diffseasia")
    var diffseasia: String? = null

    @Expose
    @SerializedName("ColorFEAsia")
    var colorFEAsia: String? = null

    @Expose
    @SerializedName("ColorSEAsia")
    var colorSEAsia: String? = null

    @Expose
    @SerializedName("china")
    var china: String? = null

    @Expose
    @SerializedName("South East Asia")
    var southEastAsia: String? = null

    @Expose
    @SerializedName("Far East Asia")
    var farEastAsia: String? = null

    @Expose
    @SerializedName("DiffSEA")
    var diffSEA: String? = null

    @Expose
    @SerializedName("DiffCFRChina")
    var diffCFRChina: String? = null
}
