/*
 * Maps one Gson-parsed entry; all values stay strings except orderno, which is an integer.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PET {


    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    /**
     * Only the uppercase key PET fills this property; any other casing of the key leaves it null.
     */
    @SerializedName("PET")
    @Expose
    var pET: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

}
