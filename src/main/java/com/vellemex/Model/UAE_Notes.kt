/*
 * Holds the "notes" string Gson reads from JSON, which is null when absent.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UAE_Notes
{
    @SerializedName("notes")
    @Expose
    var notes: String? = null
}
