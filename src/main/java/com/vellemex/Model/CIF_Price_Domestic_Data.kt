/*
 * Holds one parsed JSON record of prices for six Indian cities and four countries, along with
 * grade, product, notes and graph fields, all as nullable strings. Gson fills each field from the
 * key named in its @SerializedName, so a key missing from the response leaves that field null.
 * Renaming a Kotlin property is harmless, but changing an annotation string breaks the mapping.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIF_Price_Domestic_Data {
    /**
     * Each city has two keys, such as "mumbaiPrice" and "mumbai", which go into separate fields;
     * nothing here links the two.
     */
    @Expose
    @SerializedName("mumbaiPrice")
    var mumbaiPrice: String? = null

    @Expose
    @SerializedName("mumbai")
    var mumbai: String? = null

    @Expose
    @SerializedName("ahmedabadPrice")
    var ahmedabadPrice: String? = null

    @Expose
    @SerializedName("ahmedabad")
    var ahmedabad: String? = null

    @Expose
    @SerializedName("delhiPrice")
    var delhiPrice: String? = null

    @Expose
    @SerializedName("delhi")
    var delhi: String? = null

    @Expose
    @SerializedName("kolkataPrice")
    var kolkataPrice: String? = null

    @Expose
    @SerializedName("kolkata")
    var kolkata: String? = null

    @Expose
    @SerializedName("jaipurPrice")
    var jaipurPrice: String? = null

    @Expose
    @SerializedName("jaipur")
    var jaipur: String? = null

    @Expose
    @SerializedName("bangalorePrice")
    var bangalorePrice: String? = null

    @Expose
    @SerializedName("bangalore")
    var bangalore: String? = null

    /**
     * The country keys use a capitalised Diff/Country/Price pattern, so their case must match the
     * server exactly; to Gson, "DiffPakistan" and "diffPakistan" are different keys.
     */
    @Expose
    @SerializedName("DiffPakistan")
    var diffPakistan: String? = null

    @Expose
    @SerializedName("CountryPakistan")
    var countryPakistan: String? = null

    @Expose
    @SerializedName("PakistanPrice")
    var pakistanPrice: String? = null

    @Expose
    @SerializedName("DiffSriLanka")
    var diffSriLanka: String? = null

    @Expose
    @SerializedName("CountrySriLanka")
    var countrySriLanka: String? = null

    @Expose
    @SerializedName("SriLankaPrice")
    var sriLankaPrice: String? = null

    @Expose
    @SerializedName("DiffBangladesh")
    var diffBangladesh: String? = null

    @Expose
    @SerializedName("CountryBangladesh")
    var countryBangladesh: String? = null

    @Expose
    @SerializedName("BangladeshPrice")
    var bangladeshPrice: String? = null

    @Expose
    @SerializedName("DiffIndia")
    var diffIndia: String? = null

    @Expose
    @SerializedName("CountryIndia")
    var countryIndia: String? = null

    @Expose
    @SerializedName("IndiaPrice")
    var indiaPrice: String? = null

    @Expose
    @SerializedName("grade")
    var grade: String? = null

    @Expose
    @SerializedName("notes")
    var notes: String? = null

    /**
     * "graphparam" is stored exactly as received; nothing here parses it.
     */
    @Expose
    @SerializedName("graphparam")
    var graphparam: String? = null

    @Expose
    @SerializedName("product")
    var product: String? = null

    /**
     * The city difference keys put a lowercase "diff" before the city name, unlike the capitalised
     * country keys above.
     */
    @Expose
    @SerializedName("diffahmedabad")
    var diffahmedabad: String? = null

    @Expose
    @SerializedName("diffdelhi")
    var diffdelhi: String? = null

    @Expose
    @SerializedName("diffkolkata")
    var diffkolkata: String? = null

    @Expose
    @SerializedName("diffjaipur")
    var diffjaipur: String? = null

    @Expose
    @SerializedName("diffbangalore")
    var diffbangalore: String? = null

    @Expose
    @SerializedName("diffmumbai")
    var diffmumbai: String? = null
}
