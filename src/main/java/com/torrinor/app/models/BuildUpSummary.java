/*
 * Data holder for one record with an id, plain and "_en" variants of maelezo and sub_maelezo, a
 * bei value and a kipimio string. It is filled by Gson from the annotated keys or through the
 * constructor, with a getter and setter per field.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class BuildUpSummary {
    @SerializedName("id")
    private int id;
    @SerializedName("sub_maelezo")
    private String sub_maelezo;
    @SerializedName("maelezo_en")
    private String maelezo_en;
    @SerializedName("maelezo")
    private String maelezo;
    @SerializedName("sub_maelezo_en")
    private String sub_maelezo_en;
    /**
     * Boxed Float, so it is null when the key is missing or null; unboxing getBei() into a float
     * then throws NullPointerException.
     */
    @SerializedName("bei")
    private Float bei;
    @SerializedName("kipimio")
    private String kipimio;

    /**
     * The four String arguments after id come in the order sub_maelezo, maelezo_en, maelezo,
     * sub_maelezo_en, not grouped by pair, and any two can be swapped without a compile error.
     */
    public BuildUpSummary(int id, String sub_maelezo, String maelezo_en, String maelezo, String sub_maelezo_en, Float bei, String kipimio) {
        this.id = id;
        this.sub_maelezo = sub_maelezo;
        this.maelezo_en = maelezo_en;
        this.maelezo = maelezo;
        this.sub_maelezo_en = sub_maelezo_en;
        this.bei = bei;
        this.kipimio = kipimio;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSub_maelezo() {
        return sub_maelezo;
    }

    public void setSub_maelezo(String sub_maelezo) {
        this.sub_maelezo = sub_maelezo;
    }

    public String getMaelezo_en() {
        return maelezo_en;
    }

    public void setMaelezo_en(String maelezo_en) {
        this.maelezo_en = maelezo_en;
    }

    public String getMaelezo() {
        return maelezo;
    }

    public void setMaelezo(String maelezo) {
        this.maelezo = maelezo;
    }

    public String getSub_maelezo_en() {
        return sub_maelezo_en;
    }

    public void setSub_maelezo_en(String sub_maelezo_en) {
        this.sub_maelezo_en = sub_maelezo_en;
    }

    public Float getBei() {
        return bei;
    }

    public void setBei(Float bei) {
        this.bei = bei;
    }

    public String getKipimio() {
        return kipimio;
    }

    public void setKipimio(String kipimio) {
        this.kipimio = kipimio;
    }
}
