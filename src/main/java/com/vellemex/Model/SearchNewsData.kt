/*
 * Holds one news item as Gson reads it. Every field is nullable, so a key missing from the JSON
 * leaves its field null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchNewsData
{
    @SerializedName("news_date")
    @Expose
    var newsDate: String? = null

    // "news_date" and "newsdate" are separate keys mapped to separate fields. Whichever one the
    // response carries is filled, and the other stays null.
    @SerializedName("newsdate")
    @Expose
    var newsdate: String? = null

    @SerializedName("headline")
    @Expose
    var headline: String? = null

    @SerializedName("detail")
    @Expose
    var detail: String? = null


    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("newstime")
    @Expose
    var newstime: String? = null


    // "HasAccess" and "isValidOTP" are nullable, so a missing flag is null rather than false.
    @SerializedName("HasAccess")
    @Expose
    var hasAccess: Boolean? = null

    @SerializedName("isValidOTP")
    @Expose
    var isValidOTP: Boolean? = null


}
