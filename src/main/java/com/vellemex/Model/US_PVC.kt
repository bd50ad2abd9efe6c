/*
 * Gson shape with seven nullable properties, each bound to the JSON key in its @SerializedName.
 * orderno holds a number and the rest hold strings, and any absent key leaves its property null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class US_PVC {

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null
    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null
    @SerializedName("product")
    @Expose
    var product: String? = null
    @SerializedName("PVC")
    @Expose
    var PVC: String? = null
    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null


}
