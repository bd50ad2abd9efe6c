/*
 * Gson model for one entry with a country code, a configuration ID, an ID and a name, all nullable
 * strings whose property names match the JSON keys and whose setters are private to the class.
 */
package com.vellemex.JsonArray

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Team {
    @SerializedName("CountryCode")
    @Expose
    var CountryCode: String? = null
        private set

    @SerializedName("CountryStateCOnfigurationID")
    @Expose
    var CountryStateCOnfigurationID: String? = null
        private set

    @SerializedName("ID")
    @Expose
    var ID: String? = null
        private set

    @SerializedName("Name")
    @Expose
    var Name: String? = null
        private set
}
