/*
 * Gson shape for one Name and YearlyTurnoverID pair, with the ID kept as a string and absent keys
 * left null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YearlyTurnover {

    @SerializedName("Name")
    @Expose
    var Name: String? = null
    @SerializedName("YearlyTurnoverID")
    @Expose
    var YearlyTurnoverID: String? = null

}
