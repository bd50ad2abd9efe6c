/*
 * Gson envelope whose status and data lists both hold AsiaAromList entries.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AsiaAromatics {

    @SerializedName("status")
    @Expose
    var status: List<AsiaAromList>? = null

    @SerializedName("data")
    @Expose
    var data: List<AsiaAromList>? = null

}
