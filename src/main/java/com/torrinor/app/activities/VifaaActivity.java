/*
 * Shows the items of one kazi as a list. onCreate reads the id and name passed in the Intent, sets
 * both titles, and starts getVifaa for that id. When the request answers, the list in its body
 * becomes the RecyclerView's adapter. The activity is also the adapter's VifaaListener, and its
 * clickVifaa opens VifaaMaelezo for the tapped item. The progress bar stays visible until the
 * request finishes.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.VifaaAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.models.GetMakundyYaKaziVifaa;
import com.torrinor.app.models.VifaaList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VifaaActivity extends AppCompatActivity implements VifaaAdapter.VifaaListener {
    /**
     * Visible from layout inflation until getVifaa's request completes, whatever the outcome.
     */
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    private VifaaAdapter vifaaAdapter;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vifaa);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress);
        // A missing "kazi_id" extra becomes 0, and that 0 is still sent to getVifaa.
        int id = getIntent().getIntExtra("kazi_id", 0);
        String name = getIntent().getStringExtra("kazi_name");
        // The caller must put "kazi_name" in the Intent, because it is uppercased directly. The
        // action bar shows the upper-case form while the in-layout title keeps the original case.
        getSupportActionBar().setTitle(name.toUpperCase());
        title.setText(name+"");

        // Tells RecyclerView that adapter content changes do not alter the view's own size, so it
        // can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        getVifaa(id);
    }

    /**
     * Builds a fresh HalaApi client and enqueues the request, so the method returns at once and
     * the results arrive later in the callbacks.
     */
    public void getVifaa(int id){

        HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
        Call<GetMakundyYaKaziVifaa> call = halaClient.getMakundiVifaa(id);
        call.enqueue(new Callback<GetMakundyYaKaziVifaa>() {
            @Override
            public void onResponse(Call<GetMakundyYaKaziVifaa> call, Response<GetMakundyYaKaziVifaa> response) {
                // The bar is hidden on both success and failure. After a failure the list stays
                // empty; only an error status shows its code.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The body's list is cast to ArrayList, so the model must hand back an
                    // ArrayList instance for this cast to hold.
                    ArrayList<VifaaList> vifaaListArrayList = (ArrayList<VifaaList>) response.body().getVifaa();
                    vifaaAdapter = new VifaaAdapter(VifaaActivity.this, vifaaListArrayList);
                    recyclerView.setAdapter(vifaaAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetMakundyYaKaziVifaa> call, Throwable t) {
                // A transport failure hides the bar but shows no message, leaving an empty list.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void clickVifaa(int id, String maelezo) {
        Intent intent = new Intent(VifaaActivity.this,VifaaMaelezo.class);
        intent.putExtra("id", id);
        intent.putExtra("maelezo",maelezo);
        startActivity(intent);
    }

}
