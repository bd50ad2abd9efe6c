/*
 * Holds an ID and Name pair decoded from JSON as nullable Strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImportExportModel {
    @SerializedName("ID")
    @Expose
    var iD: String? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    /**
     * Getter that rereads iD on each access, so callers can use the lower-case name.
     */
    val id get() = iD
}
