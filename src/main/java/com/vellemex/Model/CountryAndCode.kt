/*
 * One entry of the StatesWithConfiguration list in CountryAndCodeData. Gson fills whichever string
 * fields appear in that entry and leaves the rest null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryAndCode {

    /**
     * Each property keeps the capitalisation of its JSON key, so the Kotlin name equals the
     * serialized name. IDs are decoded as strings even when they arrive as JSON numbers.
     */
    @SerializedName("CountryID")
    @Expose
    var CountryID: String? = null
    @SerializedName("CountryName")
    @Expose
    var CountryName: String? = null
    @SerializedName("CountryCode")
    @Expose
    var CountryCode: String? = null
    @SerializedName("CountryStateConfigurationID")
    @Expose
    var CountryStateConfigurationID: String? = null
    @SerializedName("JobFunctionID")
    @Expose
    var JobFunctionID: String? = null
    @SerializedName("Name")
    @Expose
    var Name: String? = null
    @SerializedName("StateID")
    @Expose
    var StateID: String? = null
    @SerializedName("StateName")
    @Expose
    var StateName: String? = null


}
