package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for a "kazi" list of KaziList; the no-args constructor and setter also allow
 * building one in code.
 */
public class GetKAzi {
    @SerializedName("kazi")
    public List<KaziList> kazi;

    public GetKAzi() {
    }

    public List<KaziList> getKazi() {
        return kazi;
    }

    public void setKazi(List<KaziList> kazi) {
        this.kazi = kazi;
    }
}
