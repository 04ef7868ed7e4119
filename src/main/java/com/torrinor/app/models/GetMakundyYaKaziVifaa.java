/*
 * Maps the "vifaa" array of a response to VifaaList entries, which are null if the key is absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMakundyYaKaziVifaa {
    @SerializedName("vifaa")
    private List<VifaaList> vifaa;

    public List<VifaaList>getVifaa(){
        return vifaa;
    }
}
