/*
 * Holds one PS row of a US price response, with the same shared keys as the other US rows plus a
 * "PET" key.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class US_PS
{
    @SerializedName("PS")
    @Expose
    @JvmField var pS: String? = null

    @SerializedName("priceDate")
    @Expose
    @JvmField var priceDate: String? = null

    @SerializedName("product")
    @Expose
    @JvmField var product: String? = null

    @SerializedName("type")
    @Expose
    @JvmField var type: String? = null

    @SerializedName("orderno")
    @Expose
    var orderno: Int? = null

    @SerializedName("validationparam")
    @Expose
    @JvmField var validationparam: String? = null

    @SerializedName("serviceURL")
    @Expose
    var serviceURL: String? = null

    // pet is filled only when the row carries a "PET" key, and otherwise stays null.
    @SerializedName("PET")
    @Expose
    var pet: String? = null

    // These getters exist because the @JvmField fields have none.
    fun getValidationparam() = validationparam
    fun getProduct() = product
    fun getType() = type
    fun getPriceDate() = priceDate
    fun getPS() = pS
}
