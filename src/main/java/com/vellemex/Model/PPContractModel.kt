/*
 * Holds one price-comparison row parsed by Gson: a product, category and unit with a price date,
 * then a value, icon, text difference and percentage difference for each of four countries, plus
 * country labels and a graph parameter. Every field is nullable and starts null, so a key missing
 * from the JSON leaves null instead of failing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PPContractModel {

    @SerializedName("category")
    @Expose
    var category: String? = null
    @SerializedName("country")
    @Expose
    var country: String? = null
    @SerializedName("country1")
    @Expose
    var country1: String? = null
    @SerializedName("country2")
    @Expose
    var country2: String? = null
    @SerializedName("country3")
    @Expose
    var country3: String? = null
    @SerializedName("difFrance")
    @Expose
    var difFrance: String? = null
    @SerializedName("difGermany")
    @Expose
    var difGermany: String? = null
    /**
     * The four percentage fields are Int, so a fractional JSON number such as 2.5 makes Gson
     * throw, while the dif text fields accept any JSON number or string.
     */
    @SerializedName("difGermanyPercent")
    @Expose
    var difGermanyPercent: Int? = null
    @SerializedName("difItaly")
    @Expose
    var difItaly: String? = null
    @SerializedName("difUK")
    @Expose
    var difUK: String? = null
    /**
     * Gson matches keys case-sensitively, so this odd casing must stay exactly as sent.
     */
    @SerializedName("diffrancePercent")
    @Expose
    var diffrancePercent: Int? = null
    @SerializedName("difitalyPercent")
    @Expose
    var difitalyPercent: Int? = null
    @SerializedName("difukPercent")
    @Expose
    var difukPercent: Int? = null
    @SerializedName("france")
    @Expose
    var france: String? = null
    @SerializedName("franceicon")
    @Expose
    var franceicon: String? = null
    @SerializedName("germany")
    @Expose
    var germany: String? = null
    @SerializedName("germanyicon")
    @Expose
    var germanyicon: String? = null
    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null
    @SerializedName("italy")
    @Expose
    var italy: String? = null
    @SerializedName("italyicon")
    @Expose
    var italyicon: String? = null
    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null
    @SerializedName("product")
    @Expose
    var product: String? = null
    @SerializedName("uk")
    @Expose
    var uk: String? = null
    @SerializedName("ukicon")
    @Expose
    var ukicon: String? = null
    @SerializedName("unit")
    @Expose
    var unit: String? = null

}
