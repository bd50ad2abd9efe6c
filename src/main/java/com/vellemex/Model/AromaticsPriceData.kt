/*
 * Gson model for one aromatics price row. Gson fills even the private fields by reflection, and
 * code outside reads them through the lowercase get/set pairs or the getters at the end.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AromaticsPriceData {
    /**
     * Private, so it is reachable only through getpricedate and setpricedate.
     */
    @SerializedName("pricedate")
    @Expose
    private var pricedate: String? = null

    @SerializedName("country")
    @Expose
    @JvmField var country: String? = null

    @SerializedName("graphcategory")
    @Expose
    @JvmField var graphcategory: String? = null

    @SerializedName("graphparam")
    @Expose
    @JvmField var graphparam: String? = null

    @SerializedName("unit")
    @Expose
    private var unit: String? = null

    @SerializedName("product")
    @Expose
    private var product: String? = null

    @SerializedName("price")
    @Expose
    private var price: String? = null

    @SerializedName("diffprice")
    @Expose
    @JvmField var diffPrice: String? = null

    /**
     * Held as a Double, while price and diffPrice are kept as strings.
     */
    @SerializedName("arcprice")
    @Expose
    private var arcprice: Double? = null

    /**
     * The key is "Color", capitalised, and Gson matches keys case-sensitively.
     */
    @SerializedName("Color")
    @Expose
    var color: String? = null

    fun getproduct(): String? = product

    fun setproduct(product: String?) {
        this.product = product
    }

    fun getprice(): String? = price

    fun setprice(price: String?) {
        this.price = price
    }

    fun getpricedate(): String? = pricedate

    fun setpricedate(pricedate: String?) {
        this.pricedate = pricedate
    }

    fun getarcprice(): Double? = arcprice

    fun setarcprice(arcprice: Double?) {
        this.arcprice = arcprice
    }

    fun getunit(): String? = unit

    fun setunit(unit: String?) {
        this.unit = unit
    }

    fun getDiffPrice() = diffPrice
    fun getGraphcategory() = graphcategory
    fun getGraphparam() = graphparam
    fun getCountry() = country
}
