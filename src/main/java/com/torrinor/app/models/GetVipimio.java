/*
 * Wraps the "vipimios" array as a list of GetVipimioList entries.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetVipimio {
    @SerializedName("vipimios")
    private List<GetVipimioList> vipimios;

    /**
     * Starting with an empty list means that a response without the "vipimios" key still returns a
     * list rather than null.
     */
    public GetVipimio() {
        this.vipimios = new ArrayList<>();
    }

    public List<GetVipimioList> getVipimios() {
        return vipimios;
    }
}
