package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChemicalBulkData2 {
    /**
     * The key is capital "Data", so a lowercase "data" key would leave this null.
     */
    @SerializedName("Data")
    @Expose
    var data: List<ChemicalBulk2>? = null
}
