package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * One material of a work item: the amount typed is combined with formular by symbol
 * ("/", "*", "+", else minus) to give the quantity needed, in the unit kipimio.
 */
public class MaelezoVifaaList {
    @SerializedName("name")
    private String name;
    @SerializedName("name_en")
    private String name_en;
    @SerializedName("kipimio")
    private String kipimio;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("formular")
    private Float formular;

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getKipimio() {
        return kipimio;
    }

    public String getSymbol() {
        return symbol;
    }

    public Float getFormular() {
        return formular;
    }
}
