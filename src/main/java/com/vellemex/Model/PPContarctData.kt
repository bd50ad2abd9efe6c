/*
 * Wraps a contract response: data and prices both parse into PPContractModel lists, and the notes
 * array fills uae_notes with UAE_Notes items.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PPContarctData {

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<PPContractModel>? = null

    @SerializedName("prices")
    @Expose
    var prices: List<PPContractModel>? = null

    @SerializedName("notes")
    @Expose
    var uae_notes: List<UAE_Notes>? = null

}
