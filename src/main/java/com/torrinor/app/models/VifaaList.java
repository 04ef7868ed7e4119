/*
 * One entry of the "vifaa" array, holding the int el_id and id together with the maelezo_ya_kazi,
 * maelezo_ya_kazi_en and kipimio strings. Each field has a getter and setter.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class VifaaList {

    /**
     * el_id and id share their JSON keys with MaelezoList, but this type has no el_name, vipimio
     * or reference fields. Gson therefore ignores those keys if a payload carries them.
     */
    @SerializedName("el_id")
    private int el_id;
    @SerializedName("id")
    private int id;
    @SerializedName("maelezo_ya_kazi")
    private String maelezo_ya_kazi;
    @SerializedName("maelezo_ya_kazi_en")
    private String maelezo_ya_kazi_en;
    @SerializedName("kipimio")
    private String kipimio;

    /**
     * Takes the five values in field order, with both ints before the strings.
     */
    public VifaaList(int el_id, int id, String maelezo_ya_kazi, String maelezo_ya_kazi_en, String kipimio) {
        this.el_id = el_id;
        this.id = id;
        this.maelezo_ya_kazi = maelezo_ya_kazi;
        this.maelezo_ya_kazi_en = maelezo_ya_kazi_en;
        this.kipimio = kipimio;
    }

    public int getEl_id() {
        return el_id;
    }

    public void setEl_id(int el_id) {
        this.el_id = el_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaelezo_ya_kazi() {
        return maelezo_ya_kazi;
    }

    public void setMaelezo_ya_kazi(String maelezo_ya_kazi) {
        this.maelezo_ya_kazi = maelezo_ya_kazi;
    }

    public String getMaelezo_ya_kazi_en() {
        return maelezo_ya_kazi_en;
    }

    public void setMaelezo_ya_kazi_en(String maelezo_ya_kazi_en) {
        this.maelezo_ya_kazi_en = maelezo_ya_kazi_en;
    }

    public String getKipimio() {
        return kipimio;
    }

    public void setKipimio(String kipimio) {
        this.kipimio = kipimio;
    }
}
