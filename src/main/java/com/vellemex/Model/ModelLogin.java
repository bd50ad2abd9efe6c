/*
 * A Gson model of a reply with a status list and a data list, each null when its key is absent.
 * Both are public fields and are also returned through getters.
 */
package com.vellemex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelLogin {
    @SerializedName("status")
    @Expose
    public List<StatusData> status;

    /**
     * Shares the NewProfileDataDatum element type with NewProfileData.
     */
    @SerializedName("data")
    @Expose
    public List<NewProfileDataDatum> data;

    public List<StatusData> getStatus() { return status; }

    public List<NewProfileDataDatum> getData() { return data; }
}
