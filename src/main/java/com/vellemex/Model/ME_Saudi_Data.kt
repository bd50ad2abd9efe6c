/*
 * One price row decoded from JSON. Here pmainid and pid are Int and difPercent is Double, whereas
 * HomePriceData keeps pmainid as a String. A non-numeric value under any of those three keys makes
 * Gson throw instead of yielding null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ME_Saudi_Data {

    @SerializedName("DifPercent")
    @Expose
    var difPercent: Double? = null

    @SerializedName("pricedate")
    @Expose
    var pricedate: String? = null

    /**
     * The JSON key is "diffprice" but the property is named diff, so searching the code for
     * diffprice will not find where it is read.
     */
    @SerializedName("diffprice")
    @Expose
    var diff: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    @SerializedName("pmainid")
    @Expose
    var pmainid: Int? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("basis")
    @Expose
    var basis: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("pid")
    @Expose
    var pid: Int? = null
}
