package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each product key binds to its own list type. A product absent from the payload leaves its list
 * null.
 */
class USPriceModel
{
    @SerializedName("ABS")
    @Expose
    var aBS: List<ABS>? = null

    // "ABS/SAN" contains a slash, which is not a legal Kotlin identifier, so the mapping relies on
    // SerializedName.
    @SerializedName("ABS/SAN")
    @Expose
    var aBSSAN: List<ABSSAN>? = null

    @SerializedName("EVA")
    @Expose
    var eVA: List<EVA>? = null




    @SerializedName("INTERMEDIATE")
    @Expose
    var iNTERMEDIATE: List<INTERMEDIATE>? = null

    @SerializedName("LDPE")
    @Expose
    var lDPE: List<US_LDPE>? = null

    @SerializedName("LLDPE")
    @Expose
    var lLDPE: List<US_LLDPE>? = null

    @SerializedName("PET")
    @Expose
    var pET: List<PET>? = null

    @SerializedName("HDPE")
    @Expose
    var hDPE: List<US_HDPE>? = null

    @SerializedName("PP")
    @Expose
    var pP: List<US_PP>? = null

    @SerializedName("PS")
    @Expose
    var pS: List<US_PS>? = null

    @SerializedName("PVC")
    @Expose
    var pVC: List<US_PVC>? = null

    @SerializedName("SAN")
    @Expose
    var sAN: List<SAN>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

}
