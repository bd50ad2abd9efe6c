/*
 * Holds one row of spot price data, with Gson mapping JSON keys such as "AEDPrice" onto these
 * Kotlin properties. Every property is nullable and starts as null, so a key missing from the
 * payload leaves its property null instead of failing the decode.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GCCSpot {

    @SerializedName("DateCreated")
    @Expose
    var dateCreated: String? = null

    @SerializedName("Id")
    @Expose
    var id: Int? = null

    @SerializedName("GradeId")
    @Expose
    var gradeId: Int? = null

    @SerializedName("Product")
    @Expose
    var product: String? = null

    /**
     * Price amounts are kept as String while the percentage change fields are Double, so callers
     * must parse a price before doing arithmetic with it.
     */
    @SerializedName("AEDPrice")
    @Expose
    var aEDPrice: String? = null

    @SerializedName("AEDPriceChange")
    @Expose
    var aEDPriceChange: String? = null

    @SerializedName("USDPriceChange")
    @Expose
    var uSDPriceChange: String? = null

    @SerializedName("AEDTrend")
    @Expose
    var aEDTrend: Int? = null

    @SerializedName("USDTrend")
    @Expose
    var uSDTrend: Int? = null

    @SerializedName("Grade")
    @Expose
    var grade: String? = null

    @SerializedName("DateModified")
    @Expose
    var dateModified: String? = null

    @SerializedName("ProductId")
    @Expose
    var productId: Int? = null

    @SerializedName("USDPriceChangePercentage")
    @Expose
    var uSDPriceChangePercentage: Double? = null

    @SerializedName("AEDPriceChangePercentage")
    @Expose
    var aEDPriceChangePercentage: Double? = null

    @SerializedName("USDPrice")
    @Expose
    var uSDPrice: String? = null

}
