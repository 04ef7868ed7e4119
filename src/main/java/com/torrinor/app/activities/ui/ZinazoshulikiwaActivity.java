/*
 * Lists the user's jobs with status "pro" and opens MoreKaziDescriptionActivity when one is
 * tapped. onCreate prepares the list and passes the user id from shared preferences to
 * getKaziShugulikiwa, which sends one asynchronous request and turns the response's jobs into a
 * ShugulikiwaAdapter. Taps come back through the ShugulikiwaListener interface to
 * shugulikiwaClick, which forwards the job id together with the same "pro" status.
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
import com.torrinor.app.adapters.ShugulikiwaAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetJobsSent;
import com.torrinor.app.models.GetKaziZinazoshugulikiwa;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZinazoshulikiwaActivity extends AppCompatActivity implements ShugulikiwaAdapter.ShugulikiwaListener{

    private ShugulikiwaAdapter sAdapter;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zinazoshulikiwa);
        getSupportActionBar().setTitle("Maombi yanayo shughulikiwa");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The layout manager is set before any adapter exists, so rows can be drawn as soon as the
        // response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The id is read once in onCreate and passed as an argument, so getKaziShugulikiwa can be
        // called again with a different id.
        int user_id = SharedPreferenceManager.getmInstance(ZinazoshulikiwaActivity.this).getUserId();
        getKaziShugulikiwa(user_id);
    }

    /**
     * Fetches the "pro" jobs and sets a new adapter on every successful response; an error status
     * shows its code.
     */
    public void getKaziShugulikiwa(int user_id) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        // "pro" is the status filter, and shugulikiwaClick sends the same string so the detail
        // screen matches this list.
        Call<GetKaziZinazoshugulikiwa>shugulikiwaCall = halaApi.getZnazoshugulikiwa(user_id,"pro");
        shugulikiwaCall.enqueue(new Callback<GetKaziZinazoshugulikiwa>() {
            @Override
            public void onResponse(Call<GetKaziZinazoshugulikiwa> call, Response<GetKaziZinazoshugulikiwa> response) {
                if (response.isSuccessful()) {
                    GetKaziZinazoshugulikiwa shugulikiwaResponse =response.body();
                    // The cast requires getJobs to return an ArrayList at runtime; the adapter is
                    // built on that list without copying it.
                    ArrayList<GetJobsSent> sKazi =(ArrayList<GetJobsSent>)shugulikiwaResponse.getJobs();
                    sAdapter = new ShugulikiwaAdapter(ZinazoshulikiwaActivity.this, sKazi);
                    recyclerView.setAdapter(sAdapter);
                } else {
                    // Only the status code is shown; for example, a not-found reply shows " code
                    // 404".
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetKaziZinazoshugulikiwa> call, Throwable t) {

            }
        });
    }
    @Override
    public void shugulikiwaClick(int kaziId) {
        Intent intent = new Intent(getApplicationContext(), MoreKaziDescriptionActivity.class);
        // The detail screen receives the job id under "kazi_id" and the status under "status", the
        // same keys every job list here uses.
        intent.putExtra("kazi_id", kaziId);
        intent.putExtra("status", "pro");
        startActivity(intent);
    }
}
