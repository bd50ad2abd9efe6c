/*
 * Holds one LDPE row of a US price response. Unlike US_HDPE, its fields are plain Kotlin
 * properties, so Gson sets the backing fields and Java sees generated getters and setters.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class US_LDPE
{
    @SerializedName("LDPE")
    @Expose
    var lDPE: String? = null

    @SerializedName("priceDate")
    @Expose
    var priceDate: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("validationparam")
    @Expose
    var validationparam: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null
}
