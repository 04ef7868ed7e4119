/*
 * Reads a boolean under "msg" and a User object under "user". A missing "msg" key leaves the
 * boolean false.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;
import com.torrinor.app.helpers.User;

public class SignUp {

    @SerializedName("msg")
    private boolean msg;
    @SerializedName("user")
    private User user;

    public boolean getMsg(){
        return msg;
    }
    public User getUser(){
        return user;
    }
}
