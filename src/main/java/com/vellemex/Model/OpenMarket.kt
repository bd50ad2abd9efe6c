/*
 * Holds one open-market price row parsed by Gson, with prices, dates and change values kept as
 * strings except the ids, orderno and DifPercent. Near-duplicate keys (difprice, DifPrice,
 * diffprice; priceDate, pricedate) each fill a separate field, because Gson matches names by exact
 * case, so a reader must pick the field its payload actually sends.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OpenMarket {

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    /**
     * Bare field with no generated getter, which lets the explicit getGrade below exist without a
     * JVM signature clash; price and diffprice follow the same pattern.
     */
    @SerializedName("grade")
    @Expose
    @JvmField var grade: String? = null

    @SerializedName("region")
    @Expose
    var region: String? = null

    @SerializedName("price")
    @Expose
    @JvmField var price: String? = null

    @SerializedName("arcprice")
    @Expose
    var arcprice: String? = null

    @SerializedName("difprice")
    @Expose
    var difprice: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("period")
    @Expose
    var period: String? = null

    @SerializedName("pid")
    @Expose
    var pid: Int? = null

    @SerializedName("avgprice")
    @Expose
    var avgPrice: String? = null

    @SerializedName("DifPrice")
    @Expose
    var difPrice: String? = null

    @SerializedName("DifPercent")
    @Expose
    var difPercent: Double? = null

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    @SerializedName("Color")
    @Expose
    var color: String? = null

    @SerializedName("notes")
    @Expose
    var note: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("regionid")
    @Expose
    var regionid:Int? = null

    @SerializedName("pmainid")
    @Expose
    var pmainid: Int? = null

    @SerializedName("diffprice")
    @Expose
    @JvmField var diffprice: String? = null

    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null

    /**
     * Plain getters over the bare fields for Java-style access; each returns null when its key was
     * absent.
     */
    fun getDiffprice() = diffprice
    fun getGrade() = grade
    fun getPrice() = price
}
