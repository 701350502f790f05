/*
 * Gson model for the moreApp response, holding a success flag and the list of Apps.
 */
package com.lorveto.saveit.Module.MoreApps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppsSuccess {

    @SerializedName("Apps")
    @Expose
    private List<Apps> Apps;
    @SerializedName("success")
    @Expose
    private boolean success;

    public List<Apps> getApps() {
        return Apps;
    }

    public boolean getSuccess() {
        return success;
    }

}
