/*
 * Holds an "ID" and "Name" pair from JSON, and id is a read-only getter that returns ID.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KycProductsModel {
    @SerializedName("ID")
    @Expose
    var ID: String? = null

    @SerializedName("Name")
    @Expose
    var name: String? = null

    val id get() = ID
}
