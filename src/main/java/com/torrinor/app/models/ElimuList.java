/*
 * Gson model of one entry holding a title and its elimu text.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class ElimuList {
    @SerializedName("title")
    private String title;
    @SerializedName("elimu")
    private String elimu;

    public String getTitle() {
        return title;
    }

    public String getElimu() {
        return elimu;
    }
}
