/*
 * Wraps a response of cross-country price rows together with UAE_Notes and StatusData entries,
 * each list left null if its key is absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIF_India_Asia {
    @SerializedName("prices")
    @Expose
    var prices: List<CIF_India_Asia_Data>? = null

    @SerializedName("notes")
    @Expose
    var notes: List<UAE_Notes>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
