/*
 * Gson model carrying one string mapped to the JSON key issuccess, with getter and setter.
 */
package com.torrinor.app.activities;

import com.google.gson.annotations.SerializedName;

public class DownloadFile {
    @SerializedName("issuccess")
    private String issuccess;

    public String getIssuccess() {
        return issuccess;
    }

    public void setIssuccess(String issuccess) {
        this.issuccess = issuccess;
    }
}
