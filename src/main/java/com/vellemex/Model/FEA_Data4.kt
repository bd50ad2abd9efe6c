/*
 * One price row from JSON, holding min, max and change values per currency plus title, price date
 * and range flag, all as nullable strings. It implements Serializable, and because every field is
 * a String, Java serialization can write the whole row. The getter functions and renamed
 * properties give Java callers several accessor names that all return the same stored values.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FEA_Data4 : Serializable {
    /**
     * JSON numbers still land here as text, because Gson's String adapter takes a number token's
     * literal, so 12.50 arrives as "12.50"; callers must parse the value before doing arithmetic.
     */
    @Expose
    @SerializedName("AEDConversionFactor")
    var AEDConversionFactor: String? = null

    @Expose
    @SerializedName("AEDCurrency")
    @JvmField var AEDCurrency: String? = null

    @Expose
    @SerializedName("AEDMaxChange")
    @JvmField var AEDMaxChange: String? = null

    @Expose
    @SerializedName("AEDMaxPrice")
    @JvmField var AEDMaxPrice: String? = null

    @Expose
    @SerializedName("AEDMinChange")
    @JvmField var AEDMinChange: String? = null

    @Expose
    @SerializedName("AEDMinPrice")
    @JvmField var AEDMinPrice: String? = null

    @Expose
    @SerializedName("GUID")
    @JvmField var GUID: String? = null

    @Expose
    @SerializedName("USDCurrency")
    @JvmField var USDCurrency: String? = null

    @Expose
    @SerializedName("USDMaxChange")
    @JvmField var uSDMaxChange: String? = null

    @Expose
    @SerializedName("USDMaxPrice")
    @JvmField var USDMaxPrice: String? = null

    @Expose
    @SerializedName("USDMinChange")
    @JvmField var uSDMinChange: String? = null

    @Expose
    @SerializedName("USDMinPrice")
    @JvmField var USDMinPrice: String? = null

    @Expose
    @SerializedName("YuanCurrency")
    var yuanCurrency: String? = null

    @Expose
    @SerializedName("YuanMaxChange")
    var yuanMaxChange: String? = null

    @Expose
    @SerializedName("YuanMaxPrice")
    var yuanMaxPrice: String? = null

    @Expose
    @SerializedName("YuanMinChange")
    var yuanMinChange: String? = null

    @Expose
    @SerializedName("YuanMinPrice")
    var yuanMinPrice: String? = null

    @Expose
    @SerializedName("Zone")
    var zone: String? = null

    @Expose
    @SerializedName("Currency")
    var currency: String? = null

    @Expose
    @SerializedName("IsRange")
    @JvmField var isRange: String? = null

    @Expose
    @SerializedName("Title")
    @JvmField var mTitle: String? = null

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
    @JvmField var priceDate: String? = null

    fun getAEDMinPrice() = AEDMinPrice
    fun getUSDMinPrice() = USDMinPrice
    /**
     * Without the JvmName, this property's getter would compile to getUSDMinPrice() and clash with
     * the function above; the same holds for the other renamed getters below.
     */
    @get:JvmName("uSDMinPrice")
    val uSDMinPrice get() = USDMinPrice
    fun getAEDMaxPrice() = AEDMaxPrice
    fun getUSDMaxPrice() = USDMaxPrice
    @get:JvmName("uSDMaxPrice")
    val uSDMaxPrice get() = USDMaxPrice
    fun getAEDMaxChange() = AEDMaxChange
    fun getAEDMinChange() = AEDMinChange
    fun isRange() = isRange
    fun getUSDCurrency() = USDCurrency
    @get:JvmName("uSDCurrency")
    val uSDCurrency get() = USDCurrency
    fun getMTitle() = mTitle
    fun getUSDMaxChange() = uSDMaxChange
    fun getUSDMinChange() = uSDMinChange
    fun getGUID() = GUID
    @get:JvmName("gUID")
    val gUID get() = GUID
    fun getPriceDate() = priceDate
    fun getAEDCurrency() = AEDCurrency
    /**
     * Named usdMaxPrice, this getter compiles to getUsdMaxPrice(), which differs from
     * getUSDMaxPrice(), so it needs no rename.
     */
    val usdMaxPrice get() = USDMaxPrice
}
