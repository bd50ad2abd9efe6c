/*
 * Wraps an open-market response: status and notes both parse as StatusData lists, while data holds
 * the OpenMarket price rows.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OpenMarketData {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<OpenMarket>? = null

    @SerializedName("notes")
    @Expose
    var notes: List<StatusData>? = null
}
