package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Six lists share the element type SalutationAndCountry. A key missing from the payload leaves its
 * property null, not empty, so callers must null-check each list.
 */
class SalutationAndCountryData
{
    @SerializedName("Salutations")
    @Expose
    var Salutations: List<SalutationAndCountry>? = null

    @SerializedName("JobFunctions")
    @Expose
    var JobFunctions: List<SalutationAndCountry>? = null

    @SerializedName("Departments")
    @Expose
    var Departments: List<SalutationAndCountry>? = null

    @SerializedName("Countries")
    @Expose
    var Countries: List<SalutationAndCountry>? = null

    @SerializedName("CompanyCategories")
    @Expose
    var CompanyCategories: List<SalutationAndCountry>? = null

    @SerializedName("YearlyTurnovers")
    @Expose
    var YearlyTurnovers: List<SalutationAndCountry>? = null
}
