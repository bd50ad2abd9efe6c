/*
 * Gson-mapped record of one selectable item, holding an ID, a selection flag and a name as strings
 * that only this class can set.
 */
package com.vellemex.JsonArray

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerProductDetails {
    @SerializedName("ID")
    @Expose
    var ID: String? = null
        private set

    @SerializedName("IsSelected")
    @Expose
    var isSelected: String? = null
        private set

    @SerializedName("Name")
    @Expose
    var name: String? = null
        private set

    /**
     * Lowercase alias that returns the same value as ID.
     */
    val id get() = ID
}
