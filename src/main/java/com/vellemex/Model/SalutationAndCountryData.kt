/*
 * Gson fills each list from the JSON key named in its SerializedName. Every list uses the same
 * SalutationAndCountry element type, and a key missing from the response leaves its list null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalutationAndCountryData
{
    @SerializedName("Salutations")
    @Expose
    var salutations: List<SalutationAndCountry>? = null

    @SerializedName("JobFunctions")
    @Expose
    var jobFunctions: List<SalutationAndCountry>? = null

    @SerializedName("Departments")
    @Expose
    var departments: List<SalutationAndCountry>? = null

    // Countries shares the element type of the other lookups, so the same reading code works for
    // it.
    @SerializedName("Countries")
    @Expose
    var countries: List<SalutationAndCountry>? = null

    @SerializedName("CompanyCategories")
    @Expose
    var companyCategories: List<SalutationAndCountry>? = null

    @SerializedName("YearlyTurnovers")
    @Expose
    var yearlyTurnovers: List<SalutationAndCountry>? = null
}
