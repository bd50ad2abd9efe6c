/*
 * Wraps a response whose data rows are CIFPrice_IndiaData; the property statusData reads the JSON
 * key status despite its different name.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIFPrice_India {

    @SerializedName("data")
    @Expose
    var data: List<CIFPrice_IndiaData>? = null

    @SerializedName("status")
    @Expose
    var statusData: List<StatusData>? = null
}
