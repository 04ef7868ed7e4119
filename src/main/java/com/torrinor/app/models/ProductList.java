package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * One product of a shop. qnty holds the unit the price is given for.
 */
public class ProductList {
    @SerializedName("id")
    private int id;
    @SerializedName("prod_name")
    private String prod_name;
    @SerializedName("qnty")
    private String qnty;
    @SerializedName("price")
    private float price;

    public int getId() {
        return id;
    }

    public String getProd_name() {
        return prod_name;
    }

    public String getQnty() {
        return qnty;
    }

    public float getPrice() {
        return price;
    }
}
