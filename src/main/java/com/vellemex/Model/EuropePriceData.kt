/*
 * One product entry decoded by Gson. It uses the same keys as EVA minus "EVA", and orderno stays
 * null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EuropePriceData {
    @SerializedName("product")
    @Expose
    var product: String? = null
    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null
    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null
    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

}
