/*
 * Shows the build-up rate summary for the signed-in user in a landscape list. onCreate sets up the
 * layout and list, then makes one request with the user id from SharedPreferenceManager. A
 * successful reply becomes a BuildUpSummaryAdapter, and any other outcome shows a short message;
 * nothing is retried or cached.
 */
package com.torrinor.app.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.BuildUpSummaryAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.BuildUpSummary;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuildUpRateSummary extends AppCompatActivity {
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_up_rate_summary);
        // Locks the screen to landscape however the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Makes one request per onCreate. No result is kept, so a recreated activity fetches
        // again.
        getSummary();
    }

    private void getSummary() {
        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        Call<List<BuildUpSummary>> call = ServiceGenerator.createService(HalaApi.class).buildUpSummary(user_id);
        call.enqueue(new Callback<List<BuildUpSummary>>() {
            @Override
            public void onResponse(Call<List<BuildUpSummary>> call, Response<List<BuildUpSummary>> response) {
                // Only a success status builds the list. Until then the RecyclerView has no
                // adapter and stays empty.
                if (response.isSuccessful()) {
                    ArrayList<BuildUpSummary>buildUpSummaries = (ArrayList<BuildUpSummary>) response.body();
                    // The adapter receives the application context rather than this activity.
                    recyclerView.setAdapter(new BuildUpSummaryAdapter(getApplicationContext(),buildUpSummaries));
                } else {
                    Toast.makeText(getApplicationContext(),"Hakuna Mtandao",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<BuildUpSummary>> call, Throwable t) {
                // Only transport failures reach here. An error status goes to onResponse, which
                // shows the same message.
                Toast.makeText(getApplicationContext(),"Hakuna Mtandao",Toast.LENGTH_LONG).show();
            }
        });

    }
}
