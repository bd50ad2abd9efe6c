/*
 * One department entry from the lookup response, with its ID and name both kept as nullable
 * strings.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Departments {
    @SerializedName("DepartmentID")
    @Expose
    var DepartmentID: String? = null
    @SerializedName("Name")
    @Expose
    var Name: String? = null

}
