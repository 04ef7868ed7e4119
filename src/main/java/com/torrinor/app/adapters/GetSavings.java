/*
 * Gson-mapped record of a saved work entry. Each field is filled from the JSON key named in its
 * SerializedName, and items holds the nested list of GetItems. The getters and setters only read
 * and write the fields, with no checks or conversion.
 */
package com.torrinor.app.adapters;

import com.google.gson.annotations.SerializedName;
import com.torrinor.app.models.GetItems;

import java.util.List;

public class GetSavings {

    @SerializedName("id")
    private int id;

    @SerializedName("maelezo_ya_kazi")
    private String maelezo_ya_kazi;

    @SerializedName("vifaa")
    private String vifaa;

    /**
     * A boxed Float, so it is null rather than 0 when the key is missing or null in the JSON.
     */
    @SerializedName("vifaa_hitajika")
    private Float vifaa_hitajika;

    /**
     * The JSON key "kipimio" fills the field named kipomio, and the getter and setter follow the
     * field's spelling.
     */
    @SerializedName("kipimio")
    private String kipomio;

    /**
     * Kept as the raw string from the server; nothing here parses it into a date.
     */
    @SerializedName("created_at")
    private String created_at;

    @SerializedName("items")
    private List <GetItems> items;


    /**
     * Stores the list reference as given, without copying it.
     */
    public GetSavings(int id, String maelezo_ya_kazi, String vifaa, Float vifaa_hitajika, String kipomio, String created_at, List<GetItems> items) {
        this.id = id;
        this.maelezo_ya_kazi = maelezo_ya_kazi;
        this.vifaa = vifaa;
        this.vifaa_hitajika = vifaa_hitajika;
        this.kipomio = kipomio;
        this.created_at = created_at;
        this.items = items;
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

    public List<GetItems> getItems() {
        return items;
    }

    public void setItems(List<GetItems> items) {
        this.items = items;
    }
}
