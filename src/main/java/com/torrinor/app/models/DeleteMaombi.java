/*
 * Gson target for a boolean "status"; @Expose only matters when Gson is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteMaombi {
    @Expose
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
