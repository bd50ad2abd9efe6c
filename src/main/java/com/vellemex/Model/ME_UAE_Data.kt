/*
 * Holds one row of ME_UAE_Model's "prices" list: month values, country, product name and date, all
 * as nullable strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ME_UAE_Data {
    /**
     * Gson matches keys exactly, so "currentmonth" and "current_month" fill different fields, and
     * whichever key the payload lacks leaves its field null.
     */
    @SerializedName("currentmonth")
    @Expose
    var currentmonth: String? = null

    @SerializedName("current_month")
    @Expose
    @JvmField var currentMonth: String? = null

    @SerializedName("previous_month")
    @Expose
    @JvmField var previousMonth: String? = null

    @SerializedName("previousmonth")
    @Expose
    var previousmonth: String? = null

    @SerializedName("earliermonth")
    @Expose
    var earliermonth: String? = null

    @SerializedName("earlier_month")
    @Expose
    @JvmField var earlierMonth: String? = null

    @SerializedName("country")
    @Expose
    @JvmField var country: String? = null

    @SerializedName("product_name")
    @Expose
    @JvmField var productName: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    /**
     * The month getters read only the underscore-keyed fields, so a payload using
     * "currentmonth"-style keys makes getCurrentMonth, getPreviousMonth and getEarlierMonth return
     * null.
     */
    fun getCountry() = country
    fun getProductName() = productName
    fun getCurrentMonth() = currentMonth
    fun getPreviousMonth() = previousMonth
    fun getEarlierMonth() = earlierMonth
}
