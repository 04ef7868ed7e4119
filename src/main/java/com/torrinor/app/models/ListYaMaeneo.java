/*
 * One area entry with an int id, the eneo and eneo_en strings, and a message, all mapped from JSON
 * keys of the same names and editable through setters.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class ListYaMaeneo {
    @SerializedName("id")
    private int id;
    @SerializedName("eneo")
    private String eneo;
    @SerializedName("eneo_en")
    private String eneo_en;
    /**
     * The message sits on each entry, so a per-item "message" key in the payload fills it here.
     * Entries without that key keep null.
     */
    @SerializedName("message")
    private String message;

    public ListYaMaeneo(int id, String eneo, String eneo_en, String message) {
        this.id = id;
        this.eneo = eneo;
        this.eneo_en = eneo_en;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEneo() {
        return eneo;
    }

    public void setEneo(String eneo) {
        this.eneo = eneo;
    }

    public String getEneo_en() {
        return eneo_en;
    }

    public void setEneo_en(String eneo_en) {
        this.eneo_en = eneo_en;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
