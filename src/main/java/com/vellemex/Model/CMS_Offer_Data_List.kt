/*
 * Describes one offer price row, with shipping regions, basis, dates, a price range and currency,
 * all read from capitalised JSON keys into nullable strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CMS_Offer_Data_List {
    /**
     * The JSON key "Title" is stored in a property named grade.
     */
    @SerializedName("Title")
    @Expose
    var grade: String? = null

    @SerializedName("IsRange")
    @Expose
    var isRange: String? = null

    @SerializedName("FromRegion")
    @Expose
    var fromRegion: String? = null

    @SerializedName("ToRegion")
    @Expose
    var toRegion: String? = null

    @SerializedName("Basis")
    @Expose
    var basis: String? = null

    @SerializedName("Shipment")
    @Expose
    var shipment: String? = null

    @SerializedName("PriceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("MinPrice")
    @Expose
    @JvmField var MinPrice: String? = null

    @SerializedName("MaxPrice")
    @Expose
    @JvmField var MaxPrice: String? = null

    @SerializedName("Currency")
    @Expose
    var currency: String? = null

    @SerializedName("Remark")
    @Expose
    var remark: String? = null

    val maxPrice get() = MaxPrice
    val minPrice get() = MinPrice
}
