/*
 * Wraps one SalutationAndCountryData object, not a list, under the data key.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegistrationSaluAndCountry {
    @SerializedName("data")
    @Expose
    var data: SalutationAndCountryData? = null

}
