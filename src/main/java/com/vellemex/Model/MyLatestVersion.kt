/*
 * Gson target for a version check response, pairing status entries with a "data" list of
 * MyLatestVersionData.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MyLatestVersion {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<MyLatestVersionData>? = null

}
