/*
 * Gson target for a profile response, pairing status entries with a "data" list of
 * NewProfileDataDatum records.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewProfileData {

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<NewProfileDataDatum>? = null
}
