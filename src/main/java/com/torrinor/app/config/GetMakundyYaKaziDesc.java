/*
 * Gson response wrapper: the array under the JSON key maelezo_ya_kazi is read into a MaelezoList
 * list. The list stays null when the key is absent.
 */
package com.torrinor.app.config;

import com.google.gson.annotations.SerializedName;
import com.torrinor.app.models.MaelezoList;

import java.util.List;

public class GetMakundyYaKaziDesc {
    @SerializedName("maelezo_ya_kazi")
    private List<MaelezoList> maelezo_ya_kazi;

    public List<MaelezoList> getMaelezo_ya_kazi(){ return maelezo_ya_kazi; }
}
