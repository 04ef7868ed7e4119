/*
 * Gson model of one region. SecondFormActivity shows region_name in its spinner and sends
 * region_id for the chosen entry.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

public class MikoaList {
    @SerializedName("region_id")
    private int region_id;
    @SerializedName("region_name")
    private String region_name;

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
