/*
 * Gson target whose only field is the "message" string from a response.
 */
package com.torrinor.app.helpers;

import com.google.gson.annotations.SerializedName;

public class RekebishaTaarifa {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
