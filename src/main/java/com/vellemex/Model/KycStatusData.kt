/*
 * Response wrapper whose "data" array decodes to KycStatusModel items and whose "status" array
 * decodes to KycModel flags rather than StatusData.
 */
package com.vellemex.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KycStatusData {
    @SerializedName("data")
    @Expose
    var data: List<KycStatusModel>? = null

    @SerializedName("status")
    @Expose
    var status: List<KycModel>? = null

}
