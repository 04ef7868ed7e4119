/*
 * Gson model of the signed-in user; SigninActivity hands it to SharedPreferenceManager.userLogin.
 * When the JSON leaves a field out, user_id deserialises as 0 and the text fields as null.
 */
package com.torrinor.app.helpers;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as login.php and sign_up.php return it.
 */
public class User {
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("username")
    private String username;
    @SerializedName("fname")
    private String fname;
    @SerializedName("mname")
    private String mname;
    @SerializedName("lname")
    private String lname;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getFname() {
        return fname;
    }

    public String getMname() {
        return mname;
    }

    public String getLname() {
        return lname;
    }
}
