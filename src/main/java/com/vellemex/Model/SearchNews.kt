/*
 * Gson maps the response's "data" and "status" arrays to SearchNewsData lists, which stay null
 * when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchNews
{
    @SerializedName("data")
    @Expose
    var data: List<SearchNewsData>? = null

    @SerializedName("status")
    @Expose
    var status: List<SearchNewsData>? = null

}
