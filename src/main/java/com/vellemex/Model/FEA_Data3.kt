/*
 * Single data object of the third response shape: a MethodologyUrl string, a notes object and the
 * list of price rows.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEA_Data3 {
    @Expose
    @SerializedName("MethodologyUrl")
    var methodologyUrl: String? = null

    @Expose
    @SerializedName("notes")
    var notes: FEA_Notes_Data? = null

    @Expose
    @SerializedName("price")
    var price: List<FEA_Data4>? = null

}
