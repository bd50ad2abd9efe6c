/*
 * Gson envelope that pairs the StatusData list with a BaseModelData list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseModel {

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<BaseModelData>? = null

}
