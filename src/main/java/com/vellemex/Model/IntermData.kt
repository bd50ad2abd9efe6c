/*
 * One row of regional price data read from JSON, with every value held as a nullable String. Keys
 * ending in feasia and seasia form two parallel sets of price, difference and colour fields,
 * alongside the shared category, unit and date fields.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IntermData {

    @SerializedName("category1")
    @Expose
    var category1: String? = null

    @SerializedName("category2")
    @Expose
    var category2: String? = null

    /**
     * Key casing matters here: "Difffeasia" and "ColorFeasia" start with a capital letter while
     * arcpricefeasia is all lower-case, and each must match the payload exactly.
     */
    @SerializedName("Difffeasia")
    @Expose
    var difffeasia: String? = null

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("arcpricefeasia")
    @Expose
    var arcpricefeasia: String? = null

    @SerializedName("arcpriceseasia")
    @Expose
    var arcpriceseasia: String? = null

    @SerializedName("Diffseasia")
    @Expose
    var diffseasia: String? = null

    @SerializedName("ColorFeasia")
    @Expose
    var colorFeasia: String? = null

    @SerializedName("subcategory")
    @Expose
    var subcategory: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null

    @SerializedName("Far East Asia")
    @Expose
    var farEastAsia: String? = null

    @SerializedName("South East Asia")
    @Expose
    var southEastAsia: String? = null

    @SerializedName("ColorSeasia")
    @Expose
    var colorSeasia: String? = null
}
