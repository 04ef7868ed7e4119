/*
 * Reads the "products" array into ProductList entries, which are null if the key is missing.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProducts {

    @SerializedName("products")
    private List<ProductList> products;
    public List<ProductList> getProducts(){
        return products;
    }
}
