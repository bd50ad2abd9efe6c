/*
 * Gson shape for one response holding a status list plus four lookup lists: company categories,
 * import/export, products and polymer consumption. Each is read from its capitalized JSON key and
 * is null when missing.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class knowingOurCustData {

    @SerializedName("status")
    @Expose
    var status: List<KycModel>? = null
    @SerializedName("CompanyCategory")
    @Expose
    var companyCategory: List<kycCompanyCategoryModel>? = null
    @SerializedName("ImportExport")
    @Expose
    var importExport: List<ImportExportModel>? = null
    @SerializedName("Products")
    @Expose
    var products: List<KycProductsModel>? = null
    @SerializedName("PolymerConsumption")
    @Expose
    var polymerConsumption: List<PolymerConsumptionModel>? = null


}
