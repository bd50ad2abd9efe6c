/*
 * Holds one element of a Gson-parsed reply. Every field is nullable and stays null when its key is
 * absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Element of BaseModel.data. Each endpoint that answers with BaseModel fills only its own keys.
 */
class BaseModelData {
    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null

    @SerializedName("redirectUrl")
    @Expose
    var redirectUrl: String? = null

    @SerializedName("story")
    @Expose
    var story: String? = null

    @SerializedName("contentDesc")
    @Expose
    var contentDesc: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("language")
    @Expose
    var language: String? = null

    /**
     * The JSON key is capitalised, so the SerializedName must keep that spelling even if the
     * property is renamed.
     */
    @SerializedName("Androidlinkurl")
    @Expose
    var androidlinkurl: String? = null
}
