/*
 * Gson fills the price content, its date, a methodology link and a nested FEA_Notes_Data notes
 * object. Keys missing from the response stay null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TurkeyLocalPriceData
{
    @SerializedName("Content")
    @Expose
    var content: String? = null

    @SerializedName("PriceDate")
    @Expose
    var PriceDate: String? = null

    @SerializedName("MethodologyUrl")
    @Expose
    var MethodologyUrl: String? = null

    @SerializedName("notes")
    @Expose
    var notes: FEA_Notes_Data? = null


}
