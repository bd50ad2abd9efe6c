package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CMS_Offer_Data_List {
    /**
     * The JSON key is "Title" but the property is Grade. Renaming the property leaves parsing
     * unchanged; changing the annotation does not.
     */
    @SerializedName("Title")
    @Expose
    var Grade: String? = null

    @SerializedName("IsRange")
    @Expose
    var IsRange: String? = null

    @SerializedName("FromRegion")
    @Expose
    var FromRegion: String? = null

    @SerializedName("ToRegion")
    @Expose
    var ToRegion: String? = null

    @SerializedName("Basis")
    @Expose
    var Basis: String? = null

    @SerializedName("Shipment")
    @Expose
    var Shipment: String? = null

    @SerializedName("PriceDate")
    @Expose
    var PriceDate: String? = null

    /**
     * Both bounds arrive as strings.
     */
    @SerializedName("MinPrice")
    @Expose
    var MinPrice: String? = null

    @SerializedName("MaxPrice")
    @Expose
    var MaxPrice: String? = null

    @SerializedName("Currency")
    @Expose
    var Currency: String? = null

    @SerializedName("Remark")
    @Expose
    var Remark: String? = null
}
