/*
 * Gson maps each product key of a US price response to its own list type, plus a StatusData list
 * under "status". Fields marked @JvmField become public fields with no generated getter, so the
 * functions and properties below supply getters for Java code.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class USPriceModel
{
    @SerializedName("ABS")
    @Expose
    var abs: List<ABS>? = null

    // "ABS/SAN" is not a valid identifier, so SerializedName maps it.
    @SerializedName("ABS/SAN")
    @Expose
    var aBSSAN: List<ABSSAN>? = null

    @SerializedName("EVA")
    @Expose
    var eva: List<EVA>? = null




    @SerializedName("INTERMEDIATE")
    @Expose
    var intermediate: List<INTERMEDIATE>? = null

    @SerializedName("LDPE")
    @Expose
    @JvmField var lDPE: List<US_LDPE>? = null

    @SerializedName("LLDPE")
    @Expose
    @JvmField var lLDPE: List<US_LLDPE>? = null

    @SerializedName("PET")
    @Expose
    var pet: List<PET>? = null

    @SerializedName("HDPE")
    @Expose
    @JvmField var hDPE: List<US_HDPE>? = null

    @SerializedName("PP")
    @Expose
    @JvmField var pP: List<US_PP>? = null

    @SerializedName("PS")
    @Expose
    var ps: List<US_PS>? = null

    @SerializedName("PVC")
    @Expose
    @JvmField var pVC: List<US_PVC>? = null

    @SerializedName("SAN")
    @Expose
    var sAN: List<SAN>? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null

    // Each product list gets several getter names. For example, pP is reachable from Java as
    // getPP(), getPp() and PP().
    fun getPP() = pP
    val pp get() = pP
    @get:JvmName("PP")
    val PP get() = pP
    fun getHDPE() = hDPE
    val hdpe get() = hDPE
    @get:JvmName("HDPE")
    val HDPE get() = hDPE
    fun getLDPE() = lDPE
    val ldpe get() = lDPE
    @get:JvmName("LDPE")
    val LDPE get() = lDPE
    fun getLLDPE() = lLDPE
    val lldpe get() = lLDPE
    @get:JvmName("LLDPE")
    val LLDPE get() = lLDPE
    // ps, pet and abs are ordinary properties that already have getters. These functions add
    // upper-case names for them.
    fun getPS() = ps
    fun getPVC() = pVC
    val pvc get() = pVC
    @get:JvmName("PVC")
    val PVC get() = pVC
    fun getPET() = pet
    fun getABS() = abs
}
