/*
 * Holds the values for a new registration as mutable, nullable strings, so a caller sets only the
 * fields it has and every unset field stays null. No field here is annotated, validated or derived
 * from another, so look-alike pairs stay separate.
 */
package com.vellemex.Model

class NewRegistrationRequest {

    var billingAddress: String? = null
    var firstName: String? = null
    var userName: String? = null
    var companyAddress: String? = null
    var billingState: String? = null
    /**
     * Separate from companyCategoryid below; writing one leaves the other unchanged.
     */
    var companycategoryid: String? = null
    var businessPhoneNumber: String? = null

    var yearlyturnoverid: String? = null
    var lastName: String? = null
    var jobFunction: String? = null
    var city: String? = null
    var country: String? = null
    var countryId:String? = null
    var password: String? = null
    var state: String? = null
    var departmentid: String? = null
    var mobilePhoneNumber: String? = null
    var companyName: String? = null
    var panNumber: String? = null
    var vatNo: String? = null
    var vatAdd: String? = null
    var salutation: String? = null
    var departmentname: String? = null
    var gSTinNumber: String? = null
    var salutaionid: String? = null
    var yearlyTurnover: String? = null
    var companyCategory: String? = null
    var jobfunctionid: String? = null
    var companyCategoryid: String? = null
    var StateId:String? = null

    var CountryStateConfigurationID:String? = null


    var strBsnsCode: String? = null
    var strCntrCode: String? = null
    var strGst: String? = null
    var strLandLine: String? = null
    var strPanNo: String? = null
    var strUid: String? = null
    var strOtp: String? = null

    var polymerConsumptionID: String? = null
    var importExportIds:String? = null
    var productIDs: String? = null

    var strMobilePhoneCntryCode: String? = null

    // Lower-case accessors for the same GSTIN field
    fun getgSTinNumber(): String? = gSTinNumber

    /**
     * Kotlin names the property's own accessors getGSTinNumber and setGSTinNumber, so these
     * explicit getgSTinNumber and setgSTinNumber add a second pair of JVM names without a
     * signature clash.
     */
    fun setgSTinNumber(gSTinNumber: String?) {
        this.gSTinNumber = gSTinNumber
    }

}
