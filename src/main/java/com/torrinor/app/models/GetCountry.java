/*
 * Gson wrapper mapping a "countries" array to a list of CountryList, null when the key is absent.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCountry {

    @SerializedName("countries")
    private List<CountryList> countries;

    public List<CountryList> getCountries() {
        return countries;
    }

}
