/*
 * One update record holding the Update, ForceUpdate and ImgURL values, each as a nullable string.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForceUpdateData {
    @Expose
    @SerializedName("Update")
    var update: String? = null

    @Expose
    @SerializedName("ForceUpdate")
    var forceUpdate: String? = null

    @Expose
    @SerializedName("ImgURL")
    var imgURL: String? = null

}
