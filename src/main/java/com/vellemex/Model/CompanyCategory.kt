/*
 * Holds one company category as an ID and a name, both strings read from capitalised keys.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompanyCategory {
    @SerializedName("CompanyCategoryID")
    @Expose
    var CompanyCategoryID: String? = null

    @SerializedName("Name")
    @Expose
    var Name: String? = null
}
