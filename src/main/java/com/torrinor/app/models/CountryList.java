/*
 * Gson model of one country entry, pairing its numeric id with its display name.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class CountryList {
    @SerializedName("country_id")
    private int country_id;
    @SerializedName("country_name")
    private String country_name;

    public int getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }
}
