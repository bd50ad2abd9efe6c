/*
 * Works like ChemicalBulkData, but reads the capitalised key "Data" into a mutable list of
 * ChemicalBulk2 rows.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChemicalBulkData2 {
    @SerializedName("Data")
    @Expose
    @JvmField var data: MutableList<ChemicalBulk2>? = null

    fun getData() = data
}
