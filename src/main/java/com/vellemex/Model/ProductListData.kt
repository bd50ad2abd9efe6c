/*
 * One product and grade pair. Several rows with the same product list its different grades.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductListData {
    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("grade")
    @Expose
    var grade: String? = null
}
