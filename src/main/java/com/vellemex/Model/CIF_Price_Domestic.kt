/*
 * Wraps domestic price rows together with notes and status; the property data reads the key prices
 * and, as a MutableList, lets callers add or remove rows.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIF_Price_Domestic {

    @SerializedName("prices")
    @Expose
    var data: MutableList<CIF_Price_Domestic_Data>? = null

    @SerializedName("notes")
    @Expose
    var notes: List<UAE_Notes>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
