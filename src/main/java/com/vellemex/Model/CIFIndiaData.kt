/*
 * Carries one priced row for a country and grade, filled by Gson from the JSON key named on each
 * property; any key missing from the response leaves that property null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIFIndiaData {

    @SerializedName("Icon")
    @Expose
    var icon: String? = null

    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("grade")
    @Expose
    var grade: String? = null

    /**
     * Prices and differences are kept as text, so any arithmetic on them needs parsing first.
     */
    @SerializedName("Prices")
    @Expose
    var prices: String? = null

    @SerializedName("PriceDifference")
    @Expose
    var priceDifference: String? = null

    @SerializedName("PercentageDifference")
    @Expose
    var percentageDifference: String? = null

    @SerializedName("ArcPrices")
    @Expose
    var arcPrices: String? = null

    @SerializedName("dateadded")
    @Expose
    var dateadded: String? = null

}
