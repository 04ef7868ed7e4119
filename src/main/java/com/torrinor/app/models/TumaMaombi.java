/*
 * Reads just the "message" string from a response, which is null when the key is absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class TumaMaombi {
    @SerializedName("message")
    private String message;
    public String getMessage(){
        return message;
    }
}
