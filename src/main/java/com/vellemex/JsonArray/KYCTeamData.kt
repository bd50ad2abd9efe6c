/*
 * Gson model whose three JSON arrays each deserialize into lists of CustomerProductDetails; any
 * array missing from the JSON leaves its property null.
 */
package com.vellemex.JsonArray

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KYCTeamData {
    @SerializedName("CustomerImportExportDetails")
    @Expose
    var customerImportExportDetails: List<CustomerProductDetails>? = null
        private set

    @SerializedName("CustomerPolymerConsumptionDetails")
    @Expose
    var customerPolymerConsumptionDetails: List<CustomerProductDetails>? = null
        private set

    @SerializedName("CustomerProductDetails")
    @Expose
    var customerProductDetails: List<CustomerProductDetails>? = null
        private set
}
