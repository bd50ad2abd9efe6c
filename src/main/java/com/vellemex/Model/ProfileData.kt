package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileData {
    @SerializedName("data")
    @Expose
    var data: List<ProfileDataDatum>? = null
    /**
     * Here status uses StatusData elements. Either list may be null when its key is absent.
     */
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
