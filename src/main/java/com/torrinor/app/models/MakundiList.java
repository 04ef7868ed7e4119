/*
 * One group entry of the "makundi_ya_kazi" array, pairing an int el_id with the el_name string.
 * Both come from JSON keys of the same names and have setters.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class MakundiList {
    @SerializedName("el_id")
    private int el_id;
    @SerializedName("el_name")
    private String el_name;

    public MakundiList(int el_id, String el_name) {
        this.el_id = el_id;
        this.el_name = el_name;
    }

    public int getEl_id() {
        return el_id;
    }

    public void setEl_id(int el_id) {
        this.el_id = el_id;
    }

    public String getEl_name() {
        return el_name;
    }

    public void setEl_name(String el_name) {
        this.el_name = el_name;
    }

}
