/*
 * Notes attached to the third response shape: a list of note lines and a single alarm string.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEA_Notes_Data {
    @Expose
    @SerializedName("Notes")
    var notes: ArrayList<String>? = null

    @Expose
    @SerializedName("Alarm")
    var alarm: String? = null


}
