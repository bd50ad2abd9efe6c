/*
 * Gson target for a Saudi price response, holding status entries, the "prices" list read into
 * ME_Saudi_Data, and notes that reuse UAE_Notes.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ME_Saudi_Model {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("prices")
    @Expose
    var data:  List<ME_Saudi_Data>? = null

    @SerializedName("notes")
    @Expose
    var notes: List<UAE_Notes>? = null

}
