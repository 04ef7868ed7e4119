/*
 * Lists the user's jobs with status "good" and opens MoreKaziDescriptionActivity when one is
 * tapped. onCreate builds the list and passes the user id from shared preferences to
 * getKaziKamilika, which sends one asynchronous request. That method hands the response's jobs to
 * a KamilikaAdapter. The adapter reports taps through the KamilikaListener interface this activity
 * implements, and kamilikaClick forwards the job id with the same "good" status.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.MoreKaziDescriptionActivity;
import com.torrinor.app.adapters.KamilikaAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetJobsSent;
import com.torrinor.app.models.GetKaziZilizokamilika;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZilizoKamilikaActivty extends AppCompatActivity implements KamilikaAdapter.KamilikaListener {
  RecyclerView recyclerView;
  private KamilikaAdapter kAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zilizo_kamilika_activty);
        getSupportActionBar().setTitle("Maombi yaliyo Kamilika");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // A vertical LinearLayoutManager must be set before an adapter arrives, or RecyclerView
        // has nothing to lay out its rows with.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The id is read once in onCreate. Because getKaziKamilika is public and takes the id as a
        // parameter, it can be called again for a refresh.
        int user_id = SharedPreferenceManager.getmInstance(ZilizoKamilikaActivty.this).getUserId();
        getKaziKamilika(user_id);
    }

    /**
     * Fetches jobs with status "good" and replaces the adapter with a new one. Failures show the
     * throwable's message in a long toast, an error status its code.
     */
    public void getKaziKamilika(int user_id) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetKaziZilizokamilika>getJobsKamilikaCall = halaApi.getZilizokamilika(user_id,"good");
        getJobsKamilikaCall.enqueue(new Callback<GetKaziZilizokamilika>() {
            @Override
            public void onResponse(Call<GetKaziZilizokamilika> call, Response<GetKaziZilizokamilika> response) {
                if (response.isSuccessful()) {
                    GetKaziZilizokamilika jobsKamilikaResponse = response.body();
                    // The list from getJobs is cast to ArrayList, so its runtime type must be
                    // ArrayList for this line to run without a ClassCastException.
                    ArrayList<GetJobsSent> jobsKamilika = (ArrayList<GetJobsSent>)jobsKamilikaResponse.getJobs();
                    kAdapter = new KamilikaAdapter(ZilizoKamilikaActivty.this, jobsKamilika);
                    recyclerView.setAdapter(kAdapter);
                } else {
                    // Only the status code is shown; for example, a server error reply shows "
                    // code 500".
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetKaziZilizokamilika> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void kamilikaClick(int kaziId) {
        Intent intent = new Intent(getApplicationContext(), MoreKaziDescriptionActivity.class);
        // "kazi_id" and "status" are the keys the detail screen is given, and "good" ties it to
        // the list the id came from.
        intent.putExtra("kazi_id", kaziId);
        intent.putExtra("status", "good");
        startActivity(intent);
    }
}
