/*
 * Gson envelope that pairs the StatusData list with the AromaticsPriceData rows of one response.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AromaticsPrice {

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<AromaticsPriceData>? = null

}
