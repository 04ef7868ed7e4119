/*
 * Gson target for a response carrying a "message" string and an int "kazi_id"; a missing kazi_id
 * reads as 0.
 */
package com.torrinor.app.helpers;

import com.google.gson.annotations.SerializedName;

public class TumaKazi {
    @SerializedName("message")
    private String message;
    @SerializedName("kazi_id")
    private int kazi_id;

    public String getMessage() {
        return message;
    }
    public int getKazi_id() {
        return kazi_id;
    }
}
