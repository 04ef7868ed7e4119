/*
 * Lists the user's jobs fetched with status "yes" and opens MoreKaziDescriptionActivity for a
 * tapped job. onCreate sets up the list and sends the request with the user id from shared
 * preferences. The response's job list feeds a KaziKubaliwaAdapter, which calls kubaliwaClick
 * through the KubaliwaListener interface this activity implements. Errors appear in snackbars that
 * stay until dismissed.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.activities.MoreKaziDescriptionActivity;
import com.torrinor.app.adapters.KaziKubaliwaAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetJobsSent;
import com.torrinor.app.models.GetKAziKubaliwa;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KaziZilizoKubaliwactivity extends AppCompatActivity implements KaziKubaliwaAdapter.KubaliwaListener{
    private RecyclerView recyclerview;
    private KaziKubaliwaAdapter kzAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kazi_zilizo_kubaliwactivity);
        getSupportActionBar().setTitle("Kazi Zilizo Kubaliwa");
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The id is read from shared preferences when the screen opens, so the list belongs to
        // whichever user is stored at that moment.
        int user_id = SharedPreferenceManager.getmInstance(KaziZilizoKubaliwactivity.this).getUserId();

        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        // "yes" is sent as the status filter, and kubaliwaClick passes the same value on so that
        // the detail screen matches this list.
        Call<GetKAziKubaliwa>call = halaApi.getKaziZilizoKubalika(user_id,"yes");
        call.enqueue(new Callback<GetKAziKubaliwa>() {
            @Override
            public void onResponse(Call<GetKAziKubaliwa> call, Response<GetKAziKubaliwa> response) {
                // Each successful response builds a new adapter instead of updating the old one; an
                // error status shows its code.
                if (response.isSuccessful()) {
                    GetKAziKubaliwa jobs =response.body();
                    // The adapter receives the job list exactly as the response wrapper returns
                    // it, with no copying or filtering.
                    List<GetJobsSent>myJobs = jobs.getJobs();
                    kzAdapter = new KaziKubaliwaAdapter(KaziZilizoKubaliwactivity.this,myJobs);
                    recyclerview.setAdapter(kzAdapter);
                } else {
                    // The snackbar is anchored to the list view, so it appears over this screen
                    // until the user dismisses it.
                    Snackbar.make(recyclerview," code " + response.code(),Snackbar.LENGTH_INDEFINITE).show();
                }
            }

            @Override
            public void onFailure(Call<GetKAziKubaliwa> call, Throwable t) {
                Snackbar.make(recyclerview,t.getMessage(),Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }

    @Override
    public void kubaliwaClick(int kaziId) {
        Intent intent = new Intent(getApplicationContext(), MoreKaziDescriptionActivity.class);
        // The detail screen gets the job id under "kazi_id" and the list's status under "status".
        // A long toast also shows the raw id before the screen opens.
        intent.putExtra("kazi_id", kaziId);
        intent.putExtra("status", "yes");
        Toast.makeText(getApplicationContext(),""+kaziId,Toast.LENGTH_LONG).show();
        startActivity(intent);
    }
}
