/*
 * Gson model of one user's registration details as the server returns them. It holds three names
 * plus region and country as display names rather than ids. Values are set only by
 * deserialisation, and any field missing from the JSON stays null.
 */
package com.torrinor.app.helpers;

import com.google.gson.annotations.SerializedName;

/**
 * The registration details of one user; region and country travel as names.
 */
public class GetUserInfo {
    @SerializedName("fname")
    private String fname;
    @SerializedName("mname")
    private String mname;
    @SerializedName("lname")
    private String lname;
    @SerializedName("region_name")
    private String region_name;
    @SerializedName("country_name")
    private String country_name;

    public String getFname() {
        return fname;
    }

    public String getMname() {
        return mname;
    }

    public String getLname() {
        return lname;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getCountry_name() {
        return country_name;
    }
}
