/*
 * Holds one price row from a response. All values, including numeric-looking ones such as price,
 * diffprice and diffpercentage, are nullable Strings, so parsing and null checks fall to the
 * caller.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomePriceData {
    @SerializedName("cid")
    @Expose
    var cid: String? = null

    @SerializedName("Color")
    @Expose
    var color: String? = null

    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null

    @SerializedName("dateModified")
    @Expose
    var dateModified: String? = null

    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("diffpercentage")
    @Expose
    var diffpercentage: String? = null

    @SerializedName("pmainid")
    @Expose
    var pmainid: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("basis")
    @Expose
    var basis: String? = null

    @SerializedName("category1")
    @Expose
    var category1: String? = null

    /**
     * Gson matches keys case-sensitively, so "ArcPrice" and the later "arcPrice" are separate keys
     * that fill separate properties. The Kotlin name arcPrice2 keeps the two property names from
     * clashing, and a maintainer must not give both properties the same serialized name.
     */
    @SerializedName("ArcPrice")
    @Expose
    var arcPrice2: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("pid")
    @Expose
    var pid: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("diffprice")
    @Expose
    var diffprice: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("arcPrice")
    @Expose
    var arcPrice: String? = null

}
