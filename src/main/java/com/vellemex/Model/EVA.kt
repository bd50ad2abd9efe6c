/*
 * One product entry decoded by Gson; orderno is its only numeric field and stays null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EVA {
    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null
    @SerializedName("EVA")
    @Expose
    var eVA: String? = null
    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null
    @SerializedName("product")
    @Expose
    var product: String? = null
    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

}
