package com.torrinor.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper mapping a "jobs" array to GetJobsSent items, null when absent.
 */
public class GetKAziSent {

        @SerializedName("jobs")
        private List<GetJobsSent> jobs;

        public List<GetJobsSent> getJobs() {
            return jobs;
        }
}
