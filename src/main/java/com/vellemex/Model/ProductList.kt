/*
 * Wraps a response whose data array holds ProductListData rows and whose status array holds
 * StatusData.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductList {
    @SerializedName("data")
    @Expose
    var data: List<ProductListData>? = null
    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
