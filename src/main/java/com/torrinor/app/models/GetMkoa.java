/*
 * Maps the "mikoa" array to a MikoaList list. The field itself is named getMikoa, which is why its
 * getter reads getGetMikoa.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMkoa {
    @Expose
    @SerializedName("mikoa")
    private List<MikoaList> getMikoa;

    public List<MikoaList> getGetMikoa(){
        return getMikoa;
    }
}
