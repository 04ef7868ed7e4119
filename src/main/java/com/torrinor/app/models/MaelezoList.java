/*
 * One description row parsed from JSON. It holds two int ids, el_id and id, together with the
 * el_name, maelezo_ya_kazi, maelezo_ya_kazi_en, vipimio and reference strings. Every field has a
 * getter and setter, so instances can be edited after Gson or the constructor fills them.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class MaelezoList {
    /**
     * el_id and id are separate keys in the payload. el_id shares its name and JSON key with the
     * matching fields in MakundiList and VifaaList.
     */
    @SerializedName("el_id")
    private int el_id;
    @SerializedName("id")
    private int id;
    @SerializedName("el_name")
    private String el_name;
    @SerializedName("maelezo_ya_kazi")
    private String maelezo_ya_kazi;
    @SerializedName("maelezo_ya_kazi_en")
    private String maelezo_ya_kazi_en;
    /**
     * Here vipimio is a String under the "vipimio" key, whereas VifaaList reads its matching text
     * from "kipimio".
     */
    @SerializedName("vipimio")
    private String vipimio;
    @SerializedName("reference")
    private String reference;

    /**
     * Takes all seven values in field order, with the two int ids first.
     */
    public MaelezoList(int el_id, int id, String el_name, String maelezo_ya_kazi, String maelezo_ya_kazi_en, String vipimio, String reference) {
        this.el_id = el_id;
        this.id = id;
        this.el_name = el_name;
        this.maelezo_ya_kazi = maelezo_ya_kazi;
        this.maelezo_ya_kazi_en = maelezo_ya_kazi_en;
        this.vipimio = vipimio;
        this.reference = reference;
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

    public String getEl_name() {
        return el_name;
    }

    public void setEl_name(String el_name) {
        this.el_name = el_name;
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

    public String getVipimio() {
        return vipimio;
    }

    public void setVipimio(String vipimio) {
        this.vipimio = vipimio;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
