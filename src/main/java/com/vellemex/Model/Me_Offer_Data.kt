/*
 * Holds one offer entry: date added, products, shipment, countries, currency, several price keys,
 * basis and date, all kept as nullable strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Me_Offer_Data {

    @SerializedName("dateadded")
    @Expose
    var dateadded: String? = null

    @SerializedName("product1")
    @Expose
    var product1: String? = null

    @SerializedName("shipment")
    @Expose
    var shipment: String? = null

    @SerializedName("offerincountry")
    @Expose
    var offerincountry: String? = null

    /**
     * Gson key matching is case-sensitive, so "Prices", "Price" and "price" go to prices,
     * priceTurkey and priceAsia. A payload fills only the fields whose exact key it carries.
     */
    @SerializedName("Prices")
    @Expose
    var prices: String? = null

    @SerializedName("currency")
    @Expose
    var currency: String? = null

    @SerializedName("offerfromcountry")
    @Expose
    var offerfromcountry: String? = null

    @SerializedName("Price")
    @Expose
    var priceTurkey: String? = null

    @SerializedName("price")
    @Expose
    var priceAsia: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    /**
     * "basis" and "BASIS" likewise stay separate, so usually only one of basis1 and bASIS is set.
     */
    @SerializedName("basis")
    @Expose
    var basis1: String? = null

    @SerializedName("BASIS")
    @Expose
    var bASIS: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null


}
