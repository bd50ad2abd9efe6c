/*
 * Wraps a response that holds only a "data" list of LoginModelData, with no status list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginModel {
    @SerializedName("data")
    @Expose
    var data: List<LoginModelData>? = null
}
