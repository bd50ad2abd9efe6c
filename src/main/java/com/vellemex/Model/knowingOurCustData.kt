package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Groups the lists of one JSON response; a list whose key is absent stays null rather than empty.
 */
class knowingOurCustData {

    @SerializedName("status")
    @Expose
    var status: List<KycModel>? = null
    @SerializedName("CompanyCategory")
    @Expose
    var CompanyCategory: List<kycCompanyCategoryModel>? = null
    @SerializedName("ImportExport")
    @Expose
    var ImportExport: List<ImportExportModel>? = null
    @SerializedName("Products")
    @Expose
    var Products: List<KycProductsModel>? = null
    @SerializedName("PolymerConsumption")
    @Expose
    var PolymerConsumption: List<PolymerConsumptionModel>? = null


}
