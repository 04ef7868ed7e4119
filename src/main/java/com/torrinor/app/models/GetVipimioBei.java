/*
 * Maps the "malipos" array of a response to MalipoList entries, which are null when the key is
 * absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVipimioBei {
    @SerializedName("malipos")
    private List<MalipoList> malipos;

    public List<MalipoList> getMalipos() {
        return malipos;
    }
}
