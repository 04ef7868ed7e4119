/*
 * Gson wrapper holding an "eneos" list of ListYaMaeneo and an int "kazi_id" that reads 0 when
 * missing.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEneo {
    @SerializedName("eneos")
    public List<ListYaMaeneo> eneos;

    @SerializedName("kazi_id")
    private int kazi_id;


    public List<ListYaMaeneo> getEneos() {
        return eneos;
    }

    public int getKazi_id() {
        return kazi_id;
    }




}
