package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the writes that report only a "msg" text (rates, shops, products, measurements).
 */
public class SaveBuildUpRate {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
