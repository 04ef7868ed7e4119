/*
 * Reads the "makundi_ya_kazi" array into MakundiList entries. The getter returns the parsed list
 * itself, or null if the key is missing.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMakundyYaKazi {
    @SerializedName("makundi_ya_kazi")
    private List<MakundiList> makundi_ya_kazi;

    public List<MakundiList> getMakundi_ya_kazi() {
        return makundi_ya_kazi;
    }
}
