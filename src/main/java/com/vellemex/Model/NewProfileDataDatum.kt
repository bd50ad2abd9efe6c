/*
 * Holds one user profile record from NewProfileData's "data" list, as Gson maps it from JSON.
 * Nearly every field is a nullable String, while HasAccess, result and isValidOTP are Booleans
 * that default to false. Fields come in three access styles. JvmField ones are read through the
 * explicit getters at the end. Plain var properties use Kotlin accessors. Private-set properties
 * can be changed only by this class or by Gson's reflective field writes. Some JSON keys differ
 * only by case, and each fills its own field.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewProfileDataDatum {
    /**
     * JvmField exposes the raw field to Java, so getpAid, getPAid and setpAid all act on this one
     * value.
     */
    @SerializedName("PAid")
    @Expose
    @JvmField var pAid: Int? = null

    // Lower-case accessor pair kept next to getPAid/setPAid
    fun getpAid(): Int? = pAid

    fun setpAid(pAid: Int?) {
        this.pAid = pAid
    }

    /**
     * UID arrives here as a String, while NewRegistrationData reads the same key as an Int.
     */
    @SerializedName("UID")
    @Expose
    @get:JvmName("getuID")
    @set:JvmName("setuID")
    @JvmField var uID: String? = null

    @SerializedName("usr")
    @Expose
    @JvmField var usr: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    /**
     * The private setter stops outside code from assigning this, but Gson still fills it by
     * writing the backing field through reflection.
     */
    @SerializedName("salutation")
    @Expose
    var salutation: String? = null
        private set


    fun setSalutation() {
        this.salutation = salutation
    }



    /**
     * Like the other private-set ID fields below, only Gson or this class writes it, and callers
     * read it through its generated getter.
     */
    @SerializedName("SalutationID")
    @Expose
    var SalutationID: String? = null
        private set

    @SerializedName("fname")
    @Expose
    @JvmField var fname: String? = null

    @SerializedName("lname")
    @Expose
    @JvmField var lname: String? = null

    @SerializedName("company")
    @Expose
    @JvmField var company: String? = null

    @SerializedName("Designation")
    @Expose
    @JvmField var designation: String? = null

    @SerializedName("CompanyCategory")
    @Expose
    var CompanyCategory: String? = null

    @SerializedName("CompanyCategoryID")
    @Expose
    var CompanyCategoryID: String? = null

    @SerializedName("jobfunc")
    @Expose
    @JvmField var jobfunc: String? = null

    @SerializedName("JobFuncID")
    @Expose
    var JobFuncID: String? = null
        private set

    @SerializedName("ProductID")
    @Expose
    var ProductID: String? = null

    @SerializedName("Product")
    @Expose
    var Product: String? = null

    @SerializedName("ImportExportID")
    @Expose
    var ImportExportID: String? = null

    @SerializedName("ImportExport")
    @Expose
    var ImportExport: String? = null

    @SerializedName("YearlyTurnoverID")
    @Expose
    var YearlyTurnoverID: String? = null
        private set

    @SerializedName("yturnover")
    @Expose
    @JvmField var yturnover: String? = null

    @SerializedName("phoneno")
    @Expose
    @JvmField var phoneno: String? = null

    @SerializedName("mobileno")
    @Expose
    @JvmField var mobileno: String? = null

    @SerializedName("address")
    @Expose
    @JvmField var address: String? = null

    /**
     * This is distinct from the lower-case "countrycode" key further down. Gson fills each only
     * from its exact key, so one can be null while the other is set.
     */
    @SerializedName("CountryCode")
    @Expose
    var CountryCode: String? = null
        private set

    @SerializedName("CountryID")
    @Expose
    var CountryID: String? = null
        private set

    @SerializedName("country")
    @Expose
    @JvmField var country: String? = null

    @SerializedName("StateID")
    @Expose
    var StateID: String? = null
        private set

    @SerializedName("state")
    @Expose
    @JvmField var state: String? = null

    @SerializedName("city")
    @Expose
    @JvmField var city: String? = null

    @SerializedName("areacode")
    @Expose
    var areacode: String? = null

    @SerializedName("regdate")
    @Expose
    @JvmField var regdate: String? = null

    @SerializedName("PolymerConsumptionID")
    @Expose
    var PolymerConsumptionID: String? = null

    @SerializedName("PolymerConsumption")
    @Expose
    var PolymerConsumption: String? = null

    @SerializedName("rtype")
    @Expose
    @JvmField var rtype: String? = null

    /**
     * Kept as text rather than Boolean, so the server's string is stored unchanged and is null
     * when the key is absent.
     */
    @SerializedName("iskycdone")
    @Expose
    @get:JvmName("getIsKycDone")
    @set:JvmName("setIsKycDone")
    @JvmField var isKycDone: String? = null

    @SerializedName("DepartmentID")
    @Expose
    var DepartmentID: String? = null
        private set

    @SerializedName("DepartmentName")
    @Expose
    var DepartmentName: String? = null
        private set

    @SerializedName("PANNo")
    @Expose
    @JvmField var pANNo: String? = null

    @SerializedName("GSTINNo")
    @Expose
    @JvmField var gSTINNo: String? = null

    @SerializedName("BillingAddress")
    @Expose
    @JvmField var billingAddress: String? = null

    @SerializedName("BillingState")
    @Expose
    @JvmField var billingState: String? = null

    @SerializedName("countrycode")
    @Expose
    var countrycode: String? = null

    @SerializedName("compcate")
    @Expose
    @JvmField var compcate: String? = null

    @SerializedName("CountryStateConfigurationId")
    @Expose
    var CountryStateConfigurationId: String? = null
        private set

    /**
     * This differs from "CountryID" only by case, so it is a separate field, and unlike that one
     * it has a public setter.
     */
    @SerializedName("CountryId")
    @Expose
    var CountryId: String? = null

    /**
     * Non-null with a default of false. Every property has a default, so the class has a no-arg
     * constructor and a missing key keeps false. Java sees this getter as isHasAccess().
     */
    @SerializedName("HasAccess")
    @Expose
    @get:JvmName("isHasAccess")
    var HasAccess: Boolean = false

    @SerializedName("message")
    @Expose
    @JvmField var message: String? = null

    /**
     * result and isValidOTP also stay false when their key is missing.
     */
    @SerializedName("result")
    @Expose
    @JvmField var result: Boolean = false

    @SerializedName("isValidOTP")
    @Expose
    var isValidOTP: Boolean = false

    @SerializedName("OTP")
    @Expose
    @get:JvmName("getoTP")
    @set:JvmName("setoTP")
    @JvmField var oTP: String? = null

    /**
     * Most of these read JvmField properties, which have no generated accessors. Each returns the
     * stored value unchanged.
     */
    fun getIsKycDone() = isKycDone
    fun getMessage() = message
    fun getoTP() = oTP
    fun getuID() = uID
    fun getPAid() = pAid
    fun getGSTINNo() = gSTINNo
    fun getPANNo() = pANNo
    fun getResult() = result
    /**
     * The salutation property already produces a JVM getSalutation, so this function is renamed
     * salutationValue for Java to avoid a clashing signature. Kotlin callers still write
     * getSalutation().
     */
    @JvmName("salutationValue")
    fun getSalutation() = salutation
    fun getFname() = fname
    fun getLname() = lname
    fun getUsr() = usr
    fun getMobileno() = mobileno
    fun getDesignation() = designation
    fun getCompany() = company
    fun getAddress() = address
    fun getCity() = city
    fun getState() = state
    fun getJobfunc() = jobfunc
    fun getPhoneno() = phoneno
    fun getCompcate() = compcate
    fun getRegdate() = regdate
    fun getYturnover() = yturnover
    fun getRtype() = rtype
    fun getBillingAddress() = billingAddress
    fun getBillingState() = billingState
    fun getCountry() = country
}
