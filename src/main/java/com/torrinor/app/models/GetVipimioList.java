/*
 * One entry of the "vipimios" array. It carries an int id together with the vipimio and vipimio_en
 * strings, and each field can be read and set.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetVipimioList {
    @SerializedName("id")
    private int id;
    @SerializedName("vipimio")
    private String vipimio;
    @SerializedName("vipimio_en")
    private String vipimio_en;


    /**
     * Lets callers build entries by hand with the same three values that Gson fills from JSON,
     * passing the id first.
     */
    public GetVipimioList(int id, String vipimio, String vipimio_en) {
        this.id = id;
        this.vipimio = vipimio;
        this.vipimio_en = vipimio_en;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipimio() {
        return vipimio;
    }

    public void setVipimio(String vipimio) {
        this.vipimio = vipimio;
    }

    public String getVipimio_en() {
        return vipimio_en;
    }

    public void setVipimio_en(String vipimio_en) {
        this.vipimio_en = vipimio_en;
    }

}
