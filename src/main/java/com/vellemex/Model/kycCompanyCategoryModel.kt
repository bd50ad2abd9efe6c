/*
 * Gson shape for one category, where id is a read-only alias that returns the same value as ID.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class kycCompanyCategoryModel {

    @SerializedName("ID")
    @Expose
    var ID: String? = null
    @SerializedName("Name")
    @Expose
    var name: String? = null

    val id get() = ID
}
