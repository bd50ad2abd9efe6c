/*
 * Wraps the data array of PriceDetails_Data rows from a price response.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Price_Detail {
    @SerializedName("data")
    @Expose
    var data: List<PriceDetails_Data>? = null

}
