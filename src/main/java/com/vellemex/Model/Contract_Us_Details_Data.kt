/*
 * One price row decoded by Gson; its text fields stay null when their keys are missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Contract_Us_Details_Data {

    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("product")
    @Expose
    var product: String? = null
    /**
     * This is a non-null Float that defaults to 0, so a missing or null "price" leaves 0 and
     * cannot be told apart from a real zero; arcprice behaves the same way.
     */
    @SerializedName("price")
    @Expose
    var price: Float = 0.toFloat()
    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null
    @SerializedName("arcprice")
    @Expose
    var arcprice: Float = 0.toFloat()
    @SerializedName("unit")
    @Expose
    var unit: String? = null
    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null
    /**
     * The differences arrive as strings rather than numbers, so their formatting is kept as
     * received.
     */
    @SerializedName("diffprice")
    @Expose
    var diffprice: String? = null
    @SerializedName("diffpercentage")
    @Expose
    var diffpercentage: String? = null
}
