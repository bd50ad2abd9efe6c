/*
 * Gson shape that reads the JSON data key into petPolymer beside a status list, each null when
 * absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UsPetPolymer {
    @SerializedName("data")
    @Expose
    var petPolymer: List<PetPolymer>? = null
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
