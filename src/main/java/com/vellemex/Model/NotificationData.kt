/*
 * Holds one news notification entry parsed by Gson; dates, times and flags such as IsTurkey and
 * IsVoice stay as strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationData {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("newsdate")
    @Expose
    var newsDate: String? = null

    @SerializedName("NewsTime")
    @Expose
    var newsTime: String? = null

    @SerializedName("Headline")
    @Expose
    var headline: String? = null

    @SerializedName("Detail")
    @Expose
    var detail:String? = null

    @SerializedName("Thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("Banner")
    @Expose
    var banner: String? = null

    @SerializedName("IsTurkey")
    @Expose
    var isTurkey: String? = null

    @SerializedName("IsVoice")
    @Expose
    var isVoice:String? = null

    @SerializedName("CreatedOn")
    @Expose
    var createdOn: String? = null

    /**
     * A bare field with no generated getter, so hasAccess below can own the JVM name getHasAccess;
     * a normal property here would clash with it.
     */
    @SerializedName("HasAccess")
    @Expose
    @JvmField var HasAccess: Boolean? = null

    @SerializedName("IsValidOTP")
    @Expose
    var IsValidOTP:Boolean? = null

    /**
     * Computed with no backing field, so Gson neither fills nor writes these.
     */
    val isValidOTP get() = IsValidOTP
    val hasAccess get() = HasAccess
}
