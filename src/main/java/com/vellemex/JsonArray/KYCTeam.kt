/*
 * Gson wrapper that holds the KYCTeamData object found under the JSON key "data".
 */
package com.vellemex.JsonArray

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KYCTeam {
    @SerializedName("data")
    @Expose
    var data: KYCTeamData? = null
        private set
}
