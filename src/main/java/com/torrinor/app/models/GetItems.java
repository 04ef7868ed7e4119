/*
 * Data holder for an entry with id, maelezo, vifaa, a nullable Float vifaa_hitajika, a kipimio
 * value and a created_at string. It is filled by Gson or by the constructor, with a getter and
 * setter per field.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetItems {
    @SerializedName("id")
    private int id;
    @SerializedName("maelezo")
    private String maelezo;
    @SerializedName("vifaa")
    private String vifaa;
    /**
     * Boxed Float, so it is null when the key is absent or null; unboxing getVifaa_hitajika() into
     * a float then throws.
     */
    @SerializedName("vifaa_hitajika")
    private Float vifaa_hitajika;
    /**
     * The JSON key is "kipimio" while the field and its accessors are spelled kipomio; the
     * annotation keeps parsing working.
     */
    @SerializedName("kipimio")
    private String kipomio;
    @SerializedName("created_at")
    private String created_at;

    public GetItems(int id, String maelezo, String vifaa, Float vifaa_hitajika, String kipomio, String created_at) {
        this.id = id;
        this.maelezo = maelezo;
        this.vifaa = vifaa;
        this.vifaa_hitajika = vifaa_hitajika;
        this.kipomio = kipomio;
        this.created_at = created_at;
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

    public String getVifaa() {
        return vifaa;
    }

    public void setVifaa(String vifaa) {
        this.vifaa = vifaa;
    }

    public Float getVifaa_hitajika() {
        return vifaa_hitajika;
    }

    public void setVifaa_hitajika(Float vifaa_hitajika) {
        this.vifaa_hitajika = vifaa_hitajika;
    }

    public String getKipomio() {
        return kipomio;
    }

    public void setKipomio(String kipomio) {
        this.kipomio = kipomio;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
