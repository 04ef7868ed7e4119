/*
 * One entry with an int id and the aina_kazi and aina_kazi_en strings. These are mapped from JSON
 * keys of the same names and can be edited through setters.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class KaziList {
    @SerializedName("aina_kazi")
    private String aina_kazi;
    @SerializedName("aina_kazi_en")
    private String aina_kazi_en;
    @SerializedName("id")
    private int id;

    /**
     * Takes the two strings first and the id last, the reverse of GetVipimioList and MakundiList,
     * which take the id first.
     */
    public KaziList(String aina_kazi, String aina_kazi_en, int id) {
        this.aina_kazi = aina_kazi;
        this.aina_kazi_en = aina_kazi_en;
        this.id = id;
    }

    public String getAina_kazi() {
        return aina_kazi;
    }

    public void setAina_kazi(String aina_kazi) {
        this.aina_kazi = aina_kazi;
    }

    public String getAina_kazi_en() {
        return aina_kazi_en;
    }

    public void setAina_kazi_en(String aina_kazi_en) {
        this.aina_kazi_en = aina_kazi_en;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
