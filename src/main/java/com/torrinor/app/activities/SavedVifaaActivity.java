/*
 * Loads the user's saved material estimates for one work item and shows them in a list. onCreate
 * binds the views and sets the heading from the "maelezo" extra. It then reads the user id and
 * work-item id from SharedPreferenceManager and calls getSaving. getSaving sends one asynchronous
 * Retrofit request. Its callbacks run on the main thread, and both of them hide the progress bar.
 * On success a ParentSavingAdapter is installed over the returned list; otherwise the HTTP status
 * or failure message is shown in a toast.
 */
package com.torrinor.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.GetSavings;
import com.torrinor.app.adapters.ParentSavingAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the saved material estimates of the user for the work item VifaaMaelezo last stored,
 * each group with its materials.
 */
public class SavedVifaaActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView title;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_vifaa);

        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress);
        // A missing "maelezo" extra gives null, which leaves the heading empty.
        title.setText(getIntent().getStringExtra("maelezo"));

        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter changes; here
        // the adapter is set once per response.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        SharedPreferenceManager preferences = SharedPreferenceManager.getmInstance(getApplicationContext());
        getSaving(preferences.getUserId(), preferences.getMaelezoId());
    }

    public void getSaving(int userId, int maelezoId) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        // The request is keyed by both ids. The progress bar stays visible until one of the two
        // callbacks below runs.
        Call<List<GetSavings>> call = halaApi.getSaving(userId, maelezoId);
        call.enqueue(new Callback<List<GetSavings>>() {
            @Override
            public void onResponse(Call<List<GetSavings>> call, Response<List<GetSavings>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The cast relies on the Gson converter building an ArrayList for a List body,
                    // because the adapter takes an ArrayList.
                    ArrayList<GetSavings> savings = (ArrayList<GetSavings>) response.body();
                    recyclerView.setAdapter(new ParentSavingAdapter(SavedVifaaActivity.this, savings));
                } else {
                    // A non-2xx answer shows only its status, e.g. " code 404", and leaves the
                    // list empty.
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<GetSavings>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
