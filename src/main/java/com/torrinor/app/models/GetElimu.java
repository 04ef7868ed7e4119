/*
 * Gson wrapper mapping the "elimus" array to a list of ElimuList, null when absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetElimu {
    @SerializedName("elimus")
    private List<ElimuList> elimus;

    public List<ElimuList> getElimus() {
        return elimus;
    }
}
