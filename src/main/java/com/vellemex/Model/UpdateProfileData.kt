/*
 * Gson shape for one result entry. Since the class has a no-argument constructor, result stays
 * false when the Result key is absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfileData {

    @SerializedName("Result")
    @Expose
    var result: Boolean = false
    @SerializedName("Message")
    @Expose
    var message: String? = null

}
