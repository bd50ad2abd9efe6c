/*
 * Wraps the data array of RegistartionData replies from a registration call.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegistrationModel {

    @SerializedName("data")
    @Expose
    var data: List<RegistartionData>? = null

}
