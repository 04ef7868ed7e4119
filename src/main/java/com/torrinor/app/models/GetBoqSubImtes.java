/*
 * Data holder for a sub-entry with an int item_id, a float costant, sub_maelezo text in a plain
 * and an "_en" variant, and formular, prefix and symbol strings. It is filled by Gson from the
 * annotated keys or by the constructor.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class GetBoqSubImtes {
    @SerializedName("id")
    private int id;
    @SerializedName("item_id")
    private int item_id;
    /**
     * The annotation fixes the JSON key as "costant"; renaming the field is harmless, but editing
     * the string breaks parsing. As a primitive float, a missing key gives 0.0.
     */
    @SerializedName("costant")
    private float costant;
    @SerializedName("sub_maelezo")
    private String sub_maelezo;
    @SerializedName("sub_maelezo_en")
    private String sub_maelezo_en;
    /**
     * Held as plain text; nothing in this class parses or evaluates it.
     */
    @SerializedName("formular")
    private String formular;
    @SerializedName("prefix")
    private String prefix;
    @SerializedName("symbol")
    private String symbol;

    /**
     * Eight positional arguments in field order; any two of the five trailing Strings can be
     * swapped without a compile error.
     */
    public GetBoqSubImtes(int id, int item_id, float costant, String sub_maelezo, String sub_maelezo_en, String formular, String prefix, String symbol) {
        this.id = id;
        this.item_id = item_id;
        this.costant = costant;
        this.sub_maelezo = sub_maelezo;
        this.sub_maelezo_en = sub_maelezo_en;
        this.formular = formular;
        this.prefix = prefix;
        this.symbol = symbol;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public float getCostant() {
        return costant;
    }

    public void setCostant(float costant) {
        this.costant = costant;
    }

    public String getSub_maelezo() {
        return sub_maelezo;
    }

    public void setSub_maelezo(String sub_maelezo) {
        this.sub_maelezo = sub_maelezo;
    }

    public String getSub_maelezo_en() {
        return sub_maelezo_en;
    }

    public void setSub_maelezo_en(String sub_maelezo_en) {
        this.sub_maelezo_en = sub_maelezo_en;
    }

    public String getFormular() {
        return formular;
    }

    public void setFormular(String formular) {
        this.formular = formular;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
