/*
 * Maps the "shops" array onto a ShopsList list, which is null if the key is missing.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shops {

    @SerializedName("shops")
    private List<ShopsList> shops;
    public List<ShopsList> getShops(){
        return shops;
    }
}
