/*
 * Response wrapper in which the "data" array becomes the contactUs list of ContactModel entries,
 * next to a "status" list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContacUsData {
    @SerializedName("data")
    @Expose
    var contactUs: List<ContactModel>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null
}
