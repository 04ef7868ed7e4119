/*
 * Reads the "maelezo_vifaa" array into MaelezoVifaaList entries. The getter returns that parsed
 * list, or null when the payload has no such key.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMakundyYaKaziVifaaDesc {
    @SerializedName("maelezo_vifaa")
    private List<MaelezoVifaaList> maelezo_vifaa;

    public List<MaelezoVifaaList>getMaelezo_vifaa(){
        return maelezo_vifaa;
    }
}
