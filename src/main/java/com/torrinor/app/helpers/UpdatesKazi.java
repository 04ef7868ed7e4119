/*
 * Gson model of a reply that carries only a "message" text.
 */
package com.torrinor.app.helpers;

import com.google.gson.annotations.SerializedName;

public class UpdatesKazi {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
