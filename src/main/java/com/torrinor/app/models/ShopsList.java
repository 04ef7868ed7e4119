/*
 * Gson model of one shop in a region's list, carrying its display details and the user_id of its
 * owner. Fields the JSON leaves out default to 0 for the ids and to null for the text fields.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * One shop of the "shops" array. user_id is the owner.
 */
public class ShopsList {
    @SerializedName("id")
    private int id;
    @SerializedName("shop_name")
    private String shop_name;
    @SerializedName("district")
    private String district;
    @SerializedName("location")
    private String location;
    @SerializedName("phone")
    private String phone;
    @SerializedName("user_id")
    private int user_id;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public int getUser_id() {
        return user_id;
    }
}
