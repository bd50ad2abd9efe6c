/*
 * Gson model of a profile reply: the data rows and the status list, each read from its JSON key.
 */
package com.vellemex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileData {
    @SerializedName("data")
    @Expose
    public List<ProfileDataDatum> data;
    @SerializedName("status")
    @Expose
    public List<StatusData> status;

    public List<StatusData> getStatus() { return status; }
}
