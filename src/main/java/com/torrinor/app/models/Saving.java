/*
 * Gson model of a reply reporting only a "msg" text.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class Saving {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
