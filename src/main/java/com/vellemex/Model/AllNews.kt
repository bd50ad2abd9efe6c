/*
 * Gson model for one news item. It is Serializable, so it can be passed through Java
 * serialization.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AllNews : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Dates and times stay raw strings, and nothing here parses them.
     */
    @SerializedName("news_date")
    @Expose
    var newsDate: String? = null

    @SerializedName("headline")
    @Expose
    var headline: String? = null

    @SerializedName("detail")
    @Expose
    var detail: String? = null

    /**
     * The flag arrives as a string, not a Boolean, so callers compare it as text.
     */
    @SerializedName("IsVoice")
    @Expose
    var isVoice: String? = null

    @SerializedName("newstime")
    @Expose
    var newstime: String? = null

    @SerializedName("Thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("Banner")
    @Expose
    var banner: String? = null
}
