/*
 * Each key maps to a JSON array of strings, decoded into a mutable ArrayList or left null when the
 * key is missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryDetails {
    @SerializedName("ID")
    @Expose
    var ID: ArrayList<String>? = null
    @SerializedName("Name")
    @Expose
    var Name: ArrayList<String>? = null
    @SerializedName("CountryCode")
    @Expose
    var CountryCode: ArrayList<String>? = null
    /**
     * The key's mixed case "COnfiguration" must match the JSON exactly, because Gson compares
     * names case-sensitively.
     */
    @SerializedName("CountryStateCOnfigurationID")
    @Expose
    var CountryStateCOnfigurationID: ArrayList<String>? = null

}
