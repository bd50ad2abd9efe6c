/*
 * Holds one price row as Gson reads it. Every value, prices and differences included, arrives as a
 * nullable String, so callers must parse any numbers themselves.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpotandFeedData
{
    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("category1")
    @Expose
    var category1: String? = null

    // "category1" and "category" are distinct JSON keys, and each is filled independently.
    @SerializedName("category")
    @Expose
    var category: String? = null

    // "diffprice", "Diff" and "DifPercent" are three separate keys kept as text. Nothing here
    // computes or relates them to price.
    @SerializedName("diffprice")
    @Expose
    var diffprice: String? = null

    @SerializedName("Diff")
    @Expose
    var diff: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("arcPrice")
    @Expose
    var arcPrice: String? = null

    @SerializedName("DifPercent")
    @Expose
    var difPercent: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("Color")
    @Expose
    var color: String? = null

    // The graph values are passed through unchanged as strings.
    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("graphcategory")
    @Expose
    var graphcategory: String? = null


}
