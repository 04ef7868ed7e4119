/*
 * One entry of the "malipos" array, pairing id with malipo. Both are ints, so Gson needs whole
 * numbers under both keys; setters allow later edits.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class MalipoList {
    @SerializedName("id")
    private int id;
    @SerializedName("malipo")
    private int malipo;

    public MalipoList(int id, int malipo) {
        this.id = id;
        this.malipo = malipo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMalipo() {
        return malipo;
    }

    public void setMalipo(int malipo) {
        this.malipo = malipo;
    }

}
