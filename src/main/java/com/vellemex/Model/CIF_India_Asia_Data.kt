/*
 * Holds one grade's price row across many countries as Gson fills it from JSON. Most countries
 * repeat the same group of keys: a name, an Icon, a Price, an arcPrice and a diff value, all kept
 * as text. Gson writes straight to the fields, so the private fields that have get and set
 * functions are filled the same way as the public properties. Any key absent from the JSON leaves
 * its field null.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CIF_India_Asia_Data {

    /**
     * Keys are matched by exact spelling, so a change of case in the JSON leaves the field null.
     */
    @SerializedName("grade")
    @Expose
    var grade: String? = null

    @SerializedName("graphparam")
    @Expose
    var graphparam: String? = null

    /**
     * taiwan has no arcPrice key in this class, so such a value in the JSON would be dropped; its
     * diff field sits further down as difftaiwan.
     */
    @SerializedName("taiwan")
    @Expose
    var taiwan: String? = null

    @SerializedName("taiwanIcon")
    @Expose
    var taiwanIcon: String? = null

    @SerializedName("taiwanPrice")
    @Expose
    var taiwanPrice: String? = null

    @SerializedName("indiaIcon")
    @Expose
    var indiaIcon: String? = null

    @SerializedName("india")
    @Expose
    var india: String? = null

    @SerializedName("indiaPrice")
    @Expose
    var indiaPrice: String? = null

    @SerializedName("arcPriceindia")
    @Expose
    var arcPriceindia: String? = null

    @SerializedName("uaeIcon")
    @Expose
    var uaeIcon: String? = null

    @SerializedName("uae")
    @Expose
    var uae: String? = null

    @SerializedName("uaePrice")
    @Expose
    var uaePrice: String? = null

    @SerializedName("arcPriceuae")
    @Expose
    var arcPriceuae: String? = null

    /**
     * unit is a single value for the whole row rather than one per country.
     */
    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("skoreaIcon")
    @Expose
    var skoreaIcon: String? = null

    @SerializedName("skoreaPrice")
    @Expose
    var skoreaPrice: String? = null

    @SerializedName("arcPriceskorea")
    @Expose
    var arcPriceskorea: String? = null

    @SerializedName("skorea")
    @Expose
    var skorea: String? = null

    @SerializedName("diffskorea")
    @Expose
    var diffskorea: String? = null

    @SerializedName("diffindia")
    @Expose
    var diffindia: String? = null

    @SerializedName("diffuae")
    @Expose
    var diffuae: String? = null

    @SerializedName("qatarIcon")
    @Expose
    var qatarIcon: String? = null

    @SerializedName("qatarPrice")
    @Expose
    var qatarPrice: String? = null

    /**
     * Private, unlike most arcPrice fields; code outside reads it only through getArcPriceqatar
     * and writes it through setArcPriceqatar.
     */
    @SerializedName("arcPriceqatar")
    @Expose
    private var arcPriceqatar: String? = null

    /**
     * Declared to return Any?, so a caller gets no String type and must cast or call toString to
     * use the text.
     */
    fun getArcPriceqatar(): Any? = arcPriceqatar

    /**
     * Only for code that sets the value itself; Gson bypasses this setter and writes the field by
     * reflection.
     */
    fun setArcPriceqatar(arcPriceqatar: String?) {
        this.arcPriceqatar = arcPriceqatar
    }

    @SerializedName("qatar")
    @Expose
    var qatar: String? = null

    @SerializedName("diffqatar")
    @Expose
    var diffqatar: String? = null

    @SerializedName("kuwait")
    @Expose
    var kuwait: String? = null

    @SerializedName("kuwaitIcon")
    @Expose
    var kuwaitIcon: String? = null

    @SerializedName("kuwaitPrice")
    @Expose
    var kuwaitPrice: String? = null

    /**
     * Same private pattern as arcPriceqatar, with get and set functions below.
     */
    @SerializedName("arcPricekuwait")
    @Expose
    private var arcPricekuwait: String? = null

    /**
     * Returns Any? like getArcPriceqatar, so the caller handles the type.
     */
    fun getArcPricekuwait(): Any? = arcPricekuwait

    fun setArcPricekuwait(arcPricekuwait: String?) {
        this.arcPricekuwait = arcPricekuwait
    }

    @SerializedName("diffkuwait")
    @Expose
    var diffkuwait: String? = null

    @SerializedName("vietnamIcon")
    @Expose
    var vietnamIcon: String? = null

    @SerializedName("vietnamPrice")
    @Expose
    var vietnamPrice: String? = null

    @SerializedName("arcPricevietnam")
    @Expose
    var arcPricevietnam: String? = null

    @SerializedName("vietnam")
    @Expose
    var vietnam: String? = null

    @SerializedName("diffvietnam")
    @Expose
    var diffvietnam: String? = null

    @SerializedName("singaporeIcon")
    @Expose
    var singaporeIcon: String? = null

    @SerializedName("singaporePrice")
    @Expose
    var singaporePrice: String? = null

    /**
     * Private with get and set functions, like arcPriceqatar and arcPricekuwait.
     */
    @SerializedName("arcPricesingapore")
    @Expose
    private var arcPricesingapore: String? = null

    fun getArcPricesingapore(): Any? = arcPricesingapore

    fun setArcPricesingapore(arcPricesingapore: String?) {
        this.arcPricesingapore = arcPricesingapore
    }

    @SerializedName("singapore")
    @Expose
    var singapore: String? = null

    @SerializedName("diffsingapore")
    @Expose
    var diffsingapore: String? = null

    @SerializedName("sarabiaIcon")
    @Expose
    var sarabiaIcon: String? = null

    @SerializedName("sarabiaPrice")
    @Expose
    var sarabiaPrice: String? = null

    /**
     * Last of the four private arcPrice fields; its getter again returns Any?.
     */
    @SerializedName("arcPricesarabia")
    @Expose
    private var arcPricesarabia: String? = null

    fun getArcPricesarabia(): Any? = arcPricesarabia

    fun setArcPricesarabia(arcPricesarabia: String?) {
        this.arcPricesarabia = arcPricesarabia
    }

    @SerializedName("sarabia")
    @Expose
    var sarabia: String? = null

    @SerializedName("diffsarabia")
    @Expose
    var diffsarabia: String? = null

    /**
     * Belongs with the taiwan fields near the top; the order of declarations does not affect how
     * Gson matches keys.
     */
    @SerializedName("difftaiwan")
    @Expose
    var difftaiwan: String? = null

    @SerializedName("japanIcon")
    @Expose
    var japanIcon: String? = null

    @SerializedName("japanPrice")
    @Expose
    var japanPrice: String? = null

    @SerializedName("arcPricejapan")
    @Expose
    var arcPricejapan: String? = null

    @SerializedName("japan")
    @Expose
    var japan: String? = null

    @SerializedName("diffjapan")
    @Expose
    var diffjapan: String? = null

    @SerializedName("thailandIcon")
    @Expose
    var thailandIcon: String? = null

    @SerializedName("thailandPrice")
    @Expose
    var thailandPrice: String? = null

    @SerializedName("arcPricethailand")
    @Expose
    var arcPricethailand: String? = null

    @SerializedName("thailand")
    @Expose
    var thailand: String? = null

    @SerializedName("diffthailand")
    @Expose
    var diffthailand: String? = null

    @SerializedName("chinaIcon")
    @Expose
    var chinaIcon: String? = null

    @SerializedName("chinaPrice")
    @Expose
    var chinaPrice: String? = null

    @SerializedName("arcPricechina")
    @Expose
    var arcPricechina: String? = null

    @SerializedName("china")
    @Expose
    var china: String? = null

    /**
     * diffchina closes the china group; a new country needs its own set of annotated fields, as
     * Gson maps no keys by pattern.
     */
    @SerializedName("diffchina")
    @Expose
    var diffchina: String? = null
}
