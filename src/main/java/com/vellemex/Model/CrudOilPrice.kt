/*
 * Response wrapper: a "data" list of CrudOilData rows plus a "status" list, each null if absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrudOilPrice {
    @SerializedName("data")
    @Expose
    var data: List<CrudOilData>? = null
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
