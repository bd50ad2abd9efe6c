/*
 * Gson shape pairing a list of profile-update results with a list of status entries, each null
 * when its key is missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfile {

    @SerializedName("data")
    @Expose
    var data: List<UpdateProfileData>? = null
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
