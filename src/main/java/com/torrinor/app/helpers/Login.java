package com.torrinor.app.helpers;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of login.php: msg true with the user, or msg false with the refusal in message.
 */
public class Login {
    @SerializedName("msg")
    private boolean msg;
    @SerializedName("message")
    private String message;
    @SerializedName("user")
    private User user;

    public boolean getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
