/*
 * A price row parsed by Gson with product, price, destination and price change. All are kept as
 * strings and stay null when a key is absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PetPolymer {
    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("destination")
    @Expose
    var destination: String? = null

    @SerializedName("diffprice")
    @Expose
    var diffprice: String? = null
}
