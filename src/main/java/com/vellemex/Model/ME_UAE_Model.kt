/*
 * Gson target for a UAE price response, holding status entries, the "prices" list as ME_UAE_Data
 * rows, and UAE_Notes.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ME_UAE_Model {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("prices")
    @Expose
    var data: List<ME_UAE_Data>? = null

    @SerializedName("notes")
    @Expose
    var notes: List<UAE_Notes>? = null


}
