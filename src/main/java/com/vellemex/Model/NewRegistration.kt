/*
 * Gson target for a registration response, pairing status entries with a "data" list of
 * NewRegistrationData.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewRegistration {

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    @SerializedName("data")
    @Expose
    var data: List<NewRegistrationData>? = null
}
