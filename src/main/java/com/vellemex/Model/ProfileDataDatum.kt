package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every value, including the IDs, is String?. Property names copy the JSON keys with their
 * capitals, and each is null when its key is missing.
 */
class ProfileDataDatum {
    @SerializedName("CompanyName")
    @Expose
    var CompanyName: String? = null
    @SerializedName("BillingAddress")
    @Expose
    var BillingAddress: String? = null
    @SerializedName("VATAddress")
    @Expose
    var VATAddress: String? = null
    @SerializedName("CompanyCategoryID")
    @Expose
    var CompanyCategoryID: String? = null
    @SerializedName("CompanyAddress")
    @Expose
    var CompanyAddress: String? = null
    @SerializedName("StateID")
    @Expose
    var StateID: String? = null
    @SerializedName("BillingStateID")
    @Expose
    var BillingStateID: String? = null
    @SerializedName("CountryID")
    @Expose
    var CountryID: String? = null
    @SerializedName("VATNumber")
    @Expose
    var VATNumber: String? = null
    @SerializedName("GSTINNo")
    @Expose
    var GSTINNo: String? = null
    @SerializedName("PANNo")
    @Expose
    var PANNo: String? = null
    @SerializedName("YearlyTurnoverID")
    @Expose
    var YearlyTurnoverID: String? = null
    @SerializedName("JobFunctionID")
    @Expose
    var JobFunctionID: String? = null
    @SerializedName("DepartmentID")
    @Expose
    var DepartmentID: String? = null
    @SerializedName("FirstName")
    @Expose
    var FirstName: String? = null
    @SerializedName("LastName")
    @Expose
    var LastName: String? = null
    @SerializedName("SalutationID")
    @Expose
    var SalutationID: String? = null
    @SerializedName("CountryCode")
    @Expose
    var CountryCode: String? = null
    @SerializedName("Mobile")
    @Expose
    var Mobile: String? = null
    @SerializedName("Phone")
    @Expose
    var Phone: String? = null
    @SerializedName("Email")
    @Expose
    var Email: String? = null
    /**
     * This is a separate key from CountryID and StateID, so each must be read on its own.
     */
    @SerializedName("CountryStateConfigurationID")
    @Expose
    var CountryStateConfigurationID: String? = null
    @SerializedName("State")
    @Expose
    var State: String? = null
    @SerializedName("City")
    @Expose
    var City: String? = null

}
