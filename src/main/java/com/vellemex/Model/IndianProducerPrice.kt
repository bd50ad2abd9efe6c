/*
 * Response wrapper whose "data", "notes" and "status" arrays all decode to
 * IndianProducesPricesData. Only data is a MutableList, so callers can edit its rows in place.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IndianProducerPrice {

    @SerializedName("data")
    @Expose
    var data: MutableList<IndianProducesPricesData>? = null

    @SerializedName("notes")
    @Expose
    var notes: List<IndianProducesPricesData>? = null

    @SerializedName("status")
    @Expose
    var status: List<IndianProducesPricesData>? = null
}
