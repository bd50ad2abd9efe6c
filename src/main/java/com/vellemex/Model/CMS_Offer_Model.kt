/*
 * Top-level response wrapper: Gson puts the "data" object into CMS_Offer_Data and the "status"
 * array into a StatusData list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CMS_Offer_Model {
    @SerializedName("data")
    @Expose
    var data: CMS_Offer_Data? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
