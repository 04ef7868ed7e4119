/*
 * Holds one measured line item as parsed by Gson, which maps each JSON key named in
 * @SerializedName onto the field below it. The constructor sets every field in declaration order,
 * and each getter and setter only reads or writes its field with no checks, so nulls and any int
 * pass straight through.
 */
package com.example.hala.models;

import com.google.gson.annotations.SerializedName;

/**
 * There is no equals or hashCode override, so two objects with the same id still count as
 * different in list lookups and removals.
 */
public class Measuments {
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("qnty_id")
    private int qnty_id;

    /**
     * Kept as an int, so any display of it shows whole numbers only.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("maelezo_ya_kazi")
    private String maelezo_ya_kazi;

    /**
     * The field name carries a get prefix that the JSON key lacks, which is why its accessors are
     * getGetMaelezo_ya_kazi_en and setGetMaelezo_ya_kazi_en.
     */
    @SerializedName("maelezo_ya_kazi_en")
    private String getMaelezo_ya_kazi_en;

    @SerializedName("vipimio")
    private String vipimio;

    @SerializedName("reference")
    private String reference;

    public Measuments(int id,int user_id,int qnty_id,int total,String maelezo_ya_kazi,String getMaelezo_ya_kazi_en,
                      String vipimio,String reference){
        this.id = id;
        this.user_id = user_id;
        this.qnty_id = qnty_id;
        this.total = total;
        this.maelezo_ya_kazi = maelezo_ya_kazi;
        this.getMaelezo_ya_kazi_en = getMaelezo_ya_kazi_en;
        this.vipimio = vipimio;
        this.reference = reference;

    }


    /**
     * QuantityAdapter passes this id to the server delete call.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getQnty_id() {
        return qnty_id;
    }

    public void setQnty_id(int qnty_id) {
        this.qnty_id = qnty_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMaelezo_ya_kazi() {
        return maelezo_ya_kazi;
    }

    public void setMaelezo_ya_kazi(String maelezo_ya_kazi) {
        this.maelezo_ya_kazi = maelezo_ya_kazi;
    }

    public String getGetMaelezo_ya_kazi_en() {
        return getMaelezo_ya_kazi_en;
    }

    public void setGetMaelezo_ya_kazi_en(String getMaelezo_ya_kazi_en) {
        this.getMaelezo_ya_kazi_en = getMaelezo_ya_kazi_en;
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
