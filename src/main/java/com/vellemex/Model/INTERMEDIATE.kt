/*
 * Holds one record read from JSON: a text value under the key "INTERMEDIATE", an integer orderno
 * and nullable strings. Any missing key leaves its property null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class INTERMEDIATE {

    @SerializedName("INTERMEDIATE")
    @Expose
    var iNTERMEDIATE: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null



    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

}
