/*
 * Maps the "jobs" array of a response to a GetJobsSent list, or null if the key is missing.
 */
package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetKaziZilizozuiliwa {
    @SerializedName("jobs")
    private List<GetJobsSent> jobs;
    public List<GetJobsSent> getJobs(){
        return jobs;
    }
}
