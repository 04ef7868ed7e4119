/*
 * Holds one request record, filled either by Gson from the keys named in @SerializedName or by the
 * constructor. Every field has a getter and setter pair. GetMaombiSent carries a list of these as
 * its "requests" array.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetMaombiList {

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("region_name")
    private String region_name;
    /**
     * vyumba is parsed as a JSON number, and nyumba beside it as a string.
     */
    @SerializedName("vyumba")
    private int vyumba;
    @SerializedName("nyumba")
    private String nyumba;
    @SerializedName("maelezo")
    private String maelezo;
    @SerializedName("mahali")
    private String mahali;
    /**
     * The constructor takes no region_id, so a record built with it keeps 0 here until
     * setRegion_id is called. Records parsed by Gson get this value from the "region_id" key.
     */
    @SerializedName("region_id")
    private int region_id;

    /**
     * Copies all eight arguments into their fields. The assignment order has no effect, because no
     * assignment depends on another.
     */
    public GetMaombiList(int id, int user_id, String created_at, String region_name, int vyumba, String nyumba, String maelezo, String mahali) {
        this.user_id = user_id;
        this.created_at = created_at;
        this.region_name = region_name;
        this.vyumba = vyumba;
        this.nyumba = nyumba;
        this.maelezo = maelezo;
        this.mahali = mahali;
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getVyumba() {
        return vyumba;
    }

    public void setVyumba(int vyumba) {
        this.vyumba = vyumba;
    }

    public String getNyumba() {
        return nyumba;
    }

    public void setNyumba(String nyumba) {
        this.nyumba = nyumba;
    }

    public String getMaelezo() {
        return maelezo;
    }

    public void setMaelezo(String maelezo) {
        this.maelezo = maelezo;
    }

    public String getMahali() {
        return mahali;
    }

    public void setMahali(String mahali) {
        this.mahali = mahali;
    }
}
