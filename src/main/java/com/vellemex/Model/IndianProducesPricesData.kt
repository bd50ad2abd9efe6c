package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Element of IndianProducerPrice's data, notes and status lists: a price row, a note, or the access flags.
 */
class IndianProducesPricesData {
    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("diffPrice")
    @Expose
    var diffPrice: String? = null

    @SerializedName("notes")
    @Expose
    var notes: String? = null

    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Boolean? = null

    @SerializedName("IsValidOTP")
    @Expose
    var isValidOTP: Boolean? = null
}
