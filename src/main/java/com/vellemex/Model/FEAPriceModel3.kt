/*
 * Response shape whose "data" key holds a single object rather than a list, alongside the status
 * list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEAPriceModel3 {
    @Expose
    @SerializedName("data")
    var data: FEA_Data3? = null

    @Expose
    @SerializedName("status")
    var status: List<StatusData>? = null

}
