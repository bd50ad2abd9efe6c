package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ModelLogin {
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    /**
     * Shares the NewProfileDataDatum element type with NewProfileData.
     */
    @SerializedName("data")
    @Expose
    var data: List<NewProfileDataDatum>? = null


}
