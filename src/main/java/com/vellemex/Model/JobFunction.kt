/*
 * Holds a JobFunctionID and Name pair from JSON, and the properties keep the upper-case JSON
 * spellings as their Kotlin names.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobFunction {

    @SerializedName("JobFunctionID")
    @Expose
    var JobFunctionID: String? = null
    @SerializedName("Name")
    @Expose
    var Name: String? = null
}
