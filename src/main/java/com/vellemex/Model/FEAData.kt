package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so Gson can use the no-arg constructor; a key missing from
 * the JSON leaves the property null.
 */
class FEAData {
    @Expose
    @SerializedName("Category")
    var category: String? = null

    @Expose
    @SerializedName("CategoryID")
    var categoryID: String? = null

    @Expose
    @SerializedName("FrequencyID")
    var frequencyID: String? = null

    @Expose
    @SerializedName("Product")
    var product: List<FEA_Data2?>? = null

    @Expose
    @SerializedName("Title")
    var title: String? = null

    @Expose
    @SerializedName("TypeID")
    var typeID: String? = null

}
