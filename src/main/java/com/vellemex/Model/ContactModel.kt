/*
 * Holds one decoded JSON report record. Gson fills each nullable field from the key named in its
 * @SerializedName and leaves a field null when its key is missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactModel {


    @SerializedName("details")
    @Expose
    var details: String? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("report")
    @Expose
    var report: String? = null
    @SerializedName("reportPath")
    @Expose
    var reportPath: String? = null
    @SerializedName("reportPeriod")
    @Expose
    var reportPeriod: String? = null
    @SerializedName("reportdate")
    @Expose
    var reportdate: String? = null


}
