/*
 * Maps a notification payload whose status and data arrays both deserialize into lists of
 * NotificationData.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsNotification {

    @SerializedName("status")
    @Expose
    var status : List<NotificationData>? = null

    @SerializedName("data")
    @Expose
    var data:List<NotificationData>? = null

}
