/*
 * Wraps an India price response: Gson fills data with CIFIndiaData rows and status with StatusData
 * entries.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIFIndiaPrice {

    @SerializedName("data")
    @Expose
    var data: List<CIFIndiaData>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
