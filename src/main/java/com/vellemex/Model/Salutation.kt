/*
 * Holds one salutation option: its Name and SalutationID, both nullable strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Salutation {
    @SerializedName("Name")
    @Expose
    var Name: String? = null
    @SerializedName("SalutationID")
    @Expose
    var SalutationID: String? = null
}
