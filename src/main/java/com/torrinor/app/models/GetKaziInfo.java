/*
 * Holds one job record as Gson reads it from JSON: each field takes the value under the key named
 * in its @SerializedName, and a key missing from the payload leaves the field at 0 for an int and
 * null for a String. Most fields can only be read through getters after parsing. Only kazi_name
 * and the kazi, vipimio and sehemu ids have setters, so those are the only values callers can
 * change through methods.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetKaziInfo {

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("aina_ya_kazi")
    private String aina_ya_kazi;

    @SerializedName("vipimio_name")
    private String vipimio_name;

    @SerializedName("sehemu_name")
    private String sehemu_name;

    /**
     * Unlike the other *_name fields, this one is an int, so the JSON value under "malipo_name"
     * must be a number for Gson to parse it.
     */
    @SerializedName("malipo_name")
    private int malipo_name;

    @SerializedName("action")
    private String action;

    /**
     * bei and jumla_bei are stored as whole numbers. The class does not compute jumla_bei from bei
     * and idadi; it only holds what the payload sends.
     */
    @SerializedName("bei")
    private int bei;
    @SerializedName("jumla_bei")
    private int jumla_bei;
    @SerializedName("idadi")
    private int idadi;

    @SerializedName("mahali")
    private String mahali;

    @SerializedName("region_name")
    private String region_name;

    @SerializedName("malipo_awamu")
    private String malipo_awamu;
    @SerializedName("description")
    private String description;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("region_id")
    private int region_id;

    @SerializedName("malipo_id")
    private int malipo_id;

    @SerializedName("kazi_id")
    private int kazi_id;

    @SerializedName("vipimio_id")
    private int vipimio_id;

    @SerializedName("sehemu_id")
    private int sehemu_id;

    /**
     * This field has no private modifier, so other classes in this package can read or write it
     * directly as well as through the accessors below.
     */
    @SerializedName("kazi_name")
    String kazi_name;

    public int getId(){
        return id;
    }

    public int getUser_id() { return user_id; }

    public String getAina_ya_kazi() { return aina_ya_kazi; }

    public String getVipimio_name() {
        return vipimio_name;
    }

    public String getSehemu_name() {
        return sehemu_name;
    }

    public int getMalipo_name() {
        return malipo_name;
    }

    public String getAction() {
        return action;
    }

    public int getBei() {
        return bei;
    }

    public int getJumla_bei() {
        return jumla_bei;
    }

    public int getIdadi() {
        return idadi;
    }

    public String getMahali() {
        return mahali;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getMalipo_awamu() {
        return malipo_awamu;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getKazi_name() {
        return kazi_name;
    }

    public void setKazi_name(String kazi_name) {
        this.kazi_name = kazi_name;
    }

    public int getKazi_id() {
        return kazi_id;
    }

    public void setKazi_id(int kazi_id) {
        this.kazi_id = kazi_id;
    }

    public int getVipimio_id() {
        return vipimio_id;
    }

    public void setVipimio_id(int vipimio_id) {
        this.vipimio_id = vipimio_id;
    }

    public int getSehemu_id() {
        return sehemu_id;
    }

    public void setSehemu_id(int sehemu_id) {
        this.sehemu_id = sehemu_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public int getMalipo_id() {
        return malipo_id;
    }
}
