/*
 * Serializable Gson model for a breaking-news item. Nine required fields come through the
 * constructor, and three optional media fields are declared in the body.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BreakingNews(
    @field:SerializedName("Icon") @field:Expose
    var icon: String,
    @field:SerializedName("id") @field:Expose
    var id: Int, @field:SerializedName("headline") @field:Expose
    var headline: String, @field:SerializedName("detail") @field:Expose
    var detail: String, @field:SerializedName("year") @field:Expose
    var year: Int, @field:SerializedName("newsdate") @field:Expose
    var newsdate: String, @field:SerializedName("newsType") @field:Expose
    var newsType: String, @field:SerializedName("newsTime") @field:Expose
    var newsTime: String, @field:SerializedName("newsdate1") @field:Expose
    var newsdate1: String
) : Serializable {
    /**
     * Nullable and outside the constructor, so each of these stays null unless its key is present.
     */
    @SerializedName("IsVoice")
    @Expose
    var isVoice: String? = null

    @SerializedName("Thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("Banner")
    @Expose
    var banner: String? = null
}
