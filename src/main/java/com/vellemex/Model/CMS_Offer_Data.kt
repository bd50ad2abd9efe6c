/*
 * Pairs a list of price rows with one notes object; each stays null when the response omits
 * "price" or "notes".
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CMS_Offer_Data {
    @SerializedName("price")
    @Expose
    var price: MutableList<CMS_Offer_Data_List>? = null

    @SerializedName("notes")
    @Expose
    var notes: FEA_Notes_Data? = null
}
