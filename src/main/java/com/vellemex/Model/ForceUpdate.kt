/*
 * Response wrapper holding a list of update records under "data".
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForceUpdate {
    @Expose
    @SerializedName("data")
    var data: List<ForceUpdateData>? = null
}
