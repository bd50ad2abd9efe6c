/*
 * Pairs one TurkeyLocalPriceData object under "data" with a StatusData list under "status". Both
 * stay null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TurkeyLocalPriceModel
{
    @SerializedName("data")
    @Expose
    var data: TurkeyLocalPriceData? = null

    @SerializedName("status")
    @Expose
    var status: List<StatusData>? = null


}
