/*
 * Data holder for an entry with an int id, a kipimio string and maelezo in a plain and an "_en"
 * variant, with a getter and setter per field.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetBoqItems {

    @SerializedName("id")
    private int id;
    @SerializedName("maelezo")
    private String maelezo;
    @SerializedName("maelezo_en")
    private String maelezo_en;
    @SerializedName("kipimio")
    private String kipimio;

    /**
     * Gson does not call this constructor, because the class has no no-args one, so fields missing
     * from the JSON stay 0 or null.
     */
    public GetBoqItems(int id, String maelezo, String maelezo_en, String kipimio) {
        this.id = id;
        this.maelezo = maelezo;
        this.maelezo_en = maelezo_en;
        this.kipimio = kipimio;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaelezo() {
        return maelezo;
    }

    public void setMaelezo(String maelezo) {
        this.maelezo = maelezo;
    }

    public String getMaelezo_en() {
        return maelezo_en;
    }

    public void setMaelezo_en(String maelezo_en) {
        this.maelezo_en = maelezo_en;
    }

    public String getKipimio() {
        return kipimio;
    }

    public void setKipimio(String kipimio) {
        this.kipimio = kipimio;
    }
}
