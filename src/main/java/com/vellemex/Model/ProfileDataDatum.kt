/*
 * Holds one profile parsed by Gson: company, billing and VAT details, tax numbers, contact person
 * and location. Every field is a nullable String that starts null, the ID fields included, so
 * numeric IDs arrive as text and a missing key stays null. Keys match the SerializedName values
 * case-sensitively, so property names can change without affecting parsing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileDataDatum {
    @SerializedName("CompanyName")
    @Expose
    var companyName: String? = null
    @SerializedName("BillingAddress")
    @Expose
    var billingAddress: String? = null
    @SerializedName("VATAddress")
    @Expose
    var vATAddress: String? = null
    /**
     * Kept as String, so a JSON number such as 5 parses into the text 5 instead of failing.
     */
    @SerializedName("CompanyCategoryID")
    @Expose
    var companyCategoryID: String? = null
    @SerializedName("CompanyAddress")
    @Expose
    var companyAddress: String? = null
    @SerializedName("StateID")
    @Expose
    var stateID: String? = null
    @SerializedName("BillingStateID")
    @Expose
    var billingStateID: String? = null
    @SerializedName("CountryID")
    @Expose
    var countryID: String? = null
    @SerializedName("VATNumber")
    @Expose
    var vATNumber: String? = null
    @SerializedName("GSTINNo")
    @Expose
    @JvmField var gSTINNo: String? = null
    @SerializedName("PANNo")
    @Expose
    @JvmField var pANNo: String? = null
    @SerializedName("YearlyTurnoverID")
    @Expose
    var yearlyTurnoverID: String? = null
    @SerializedName("JobFunctionID")
    @Expose
    var jobFunctionID: String? = null
    @SerializedName("DepartmentID")
    @Expose
    var departmentID: String? = null
    @SerializedName("FirstName")
    @Expose
    var firstName: String? = null
    @SerializedName("LastName")
    @Expose
    var lastName: String? = null
    @SerializedName("SalutationID")
    @Expose
    var salutationID: String? = null
    @SerializedName("CountryCode")
    @Expose
    var countryCode: String? = null
    @SerializedName("Mobile")
    @Expose
    var mobile: String? = null
    @SerializedName("Phone")
    @Expose
    var phone: String? = null
    @SerializedName("Email")
    @Expose
    var email: String? = null
    @SerializedName("CountryStateConfigurationID")
    @Expose
    var countryStateConfigurationID: String? = null
    @SerializedName("State")
    @Expose
    var state: String? = null
    @SerializedName("City")
    @Expose
    var city: String? = null

    fun getGSTINNo() = gSTINNo
    fun getPANNo() = pANNo
}
