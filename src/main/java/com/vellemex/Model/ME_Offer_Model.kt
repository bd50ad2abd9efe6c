/*
 * Response wrapper that pairs a "data" list of Me_Offer_Data with a "status" list of StatusData,
 * and absent arrays stay null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ME_Offer_Model {

    @SerializedName("data")
    @Expose
    var data: List<Me_Offer_Data>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
