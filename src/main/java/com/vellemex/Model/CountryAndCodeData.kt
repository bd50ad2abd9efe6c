/*
 * Holds the lookup lists of one response. Each list is decoded from the JSON array under the
 * matching key into its own model type, and an absent key leaves that list null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryAndCodeData {
    @SerializedName("CompanyCategory")
    @Expose
    var CompanyCategory: List<CompanyCategory>? = null
    @SerializedName("Departments")
    @Expose
    var Departments: List<Departments>? = null
    @SerializedName("JobFunction")
    @Expose
    var JobFunction: List<JobFunction>? = null
    @SerializedName("Salutation")
    @Expose
    var Salutation: List<Salutation>? = null
    /**
     * StatesWithConfiguration entries reuse CountryAndCode rather than a separate state type.
     */
    @SerializedName("StatesWithConfiguration")
    @Expose
    var StatesWithConfiguration: List<CountryAndCode>? = null
    @SerializedName("YearlyTurnover")
    @Expose
    var YearlyTurnover: List<YearlyTurnover>? = null

}
