/*
 * Holds one category entry with identifier and title strings plus a nested list of product
 * entries; Gson fills each field from the JSON key named in its @SerializedName, and a missing key
 * leaves it null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FEAData {
    @Expose
    @SerializedName("Category")
    @JvmField var category: String? = null

    @Expose
    @SerializedName("CategoryID")
    @JvmField var categoryID: String? = null

    @Expose
    @SerializedName("FrequencyID")
    @JvmField var frequencyID: String? = null

    @Expose
    @SerializedName("Product")
    @JvmField var product: List<FEA_Data2>? = null

    @Expose
    @SerializedName("Title")
    @JvmField var title: String? = null

    @Expose
    @SerializedName("TypeID")
    @JvmField var typeID: String? = null

    fun getTitle() = title
    fun getFrequencyID() = frequencyID
    fun getTypeID() = typeID
    fun getCategoryID() = categoryID
    fun getCategory() = category
    fun getProduct() = product
}
