/*
 * Wraps the "requests" array as a list of GetMaombiList records, which is null when the key is
 * absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMaombiSent {
    @SerializedName("requests")
    private List<GetMaombiList> requests;
    public List<GetMaombiList> getRequests(){
        return requests;
    }
}
