/*
 * Describes one video entry in MoreVideosData's "data" list: id, title, language, two link fields,
 * a date string, and view and like counts, all nullable.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MoreVideos {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("language")
    @Expose
    var language: String? = null

    @SerializedName("linkurl")
    @Expose
    var linkurl: String? = null

    @SerializedName("Androidlinkurl")
    @Expose
    var androidlinkurl: String? = null

    @SerializedName("Newsdate")
    @Expose
    var newsdate: String? = null

    /**
     * The counts are nullable Int, so an absent key leaves null rather than 0, and a non-numeric
     * value makes the Gson parse fail.
     */
    @SerializedName("viewcount")
    @Expose
    var viewcount: Int? = null

    @SerializedName("likecount")
    @Expose
    var likecount: Int? = null
}
