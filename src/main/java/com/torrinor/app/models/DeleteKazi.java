/*
 * Gson target reading a boolean "status"; false when the key is absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class DeleteKazi {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
