package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so every field must stay a serializable type. No serialVersionUID is declared, so
 * adding, removing or retyping a field changes the computed one and earlier serialized copies no
 * longer read back.
 */
class FEA_Data4 : Serializable {
    /**
     * Prices, changes and factors are all Strings; Gson accepts JSON numbers into String fields,
     * so convert before doing arithmetic.
     */
    @Expose
    @SerializedName("AEDConversionFactor")
    var AEDConversionFactor: String? = null

    @Expose
    @SerializedName("AEDCurrency")
    var AEDCurrency: String? = null

    @Expose
    @SerializedName("AEDMaxChange")
    var AEDMaxChange: String? = null

    @Expose
    @SerializedName("AEDMaxPrice")
    var AEDMaxPrice: String? = null

    @Expose
    @SerializedName("AEDMinChange")
    var AEDMinChange: String? = null

    @Expose
    @SerializedName("AEDMinPrice")
    var AEDMinPrice: String? = null

    @Expose
    @SerializedName("GUID")
    var GUID: String? = null

    @Expose
    @SerializedName("USDCurrency")
    var USDCurrency: String? = null

    @Expose
    @SerializedName("USDMaxChange")
    var USDMaxChange: String? = null

    @Expose
    @SerializedName("USDMaxPrice")
    var USDMaxPrice: String? = null

    @Expose
    @SerializedName("USDMinChange")
    var USDMinChange: String? = null

    @Expose
    @SerializedName("USDMinPrice")
    var USDMinPrice: String? = null

    @Expose
    @SerializedName("YuanCurrency")
    var YuanCurrency: String? = null

    @Expose
    @SerializedName("YuanMaxChange")
    var YuanMaxChange: String? = null

    @Expose
    @SerializedName("YuanMaxPrice")
    var YuanMaxPrice: String? = null

    @Expose
    @SerializedName("YuanMinChange")
    var YuanMinChange: String? = null

    @Expose
    @SerializedName("YuanMinPrice")
    var YuanMinPrice: String? = null

    @Expose
    @SerializedName("Zone")
    var Zone: String? = null

    @Expose
    @SerializedName("Currency")
    var currency: String? = null

    @Expose
    @SerializedName("IsRange")
    var isRange: String? = null

    /**
     * JSON key Title fills mTitle; renaming the property is safe, changing the key is not.
     */
    @Expose
    @SerializedName("Title")
    var mTitle: String? = null

    @Expose
    @SerializedName("MaxChange")
    var maxChange: String? = null

    @Expose
    @SerializedName("MaxPrice")
    var maxPrice: String? = null

    @Expose
    @SerializedName("MinChange")
    var minChange: String? = null

    @Expose
    @SerializedName("MinPrice")
    var minPrice: String? = null

    @Expose
    @SerializedName("PriceDate")
    var priceDate: String? = null

}
