/*
 * Wraps the "data" array of ChemicalBulk rows; @JvmField exposes the field directly to Java, and
 * getData() returns the same list.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChemicalBulkData {
    @SerializedName("data")
    @Expose
    @JvmField var data: List<ChemicalBulk>? = null

    fun getData() = data
}
