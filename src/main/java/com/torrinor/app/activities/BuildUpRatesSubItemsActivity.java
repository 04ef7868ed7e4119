/*
 * Shows the sub-items of one build-up rate item in a scrolling list and leads on to the total
 * screen. onCreate reads the item id, name and unit from the launching intent, stores the id in
 * shared preferences and, for a positive id, starts an asynchronous fetch. The fetch callback
 * builds a BoqSubAdapter from the response list and attaches it to the RecyclerView. The calculate
 * button opens BoqTotalActivity without passing any extras.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.BoqSubAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetBoqSubImtes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuildUpRatesSubItemsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    private Button calculate;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_sub_items);

        recyclerView = findViewById(R.id.recyclerview);

        progressBar = findViewById(R.id.progress);
        calculate= findViewById(R.id.calculate);
        textView= findViewById(R.id.title);

        progressBar.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Missing "id" extra defaults to 0; the id is saved through setBupId before the check
        // below, so even 0 is stored.
        int itemId=getIntent().getIntExtra("id",0);
        SharedPreferenceManager.getmInstance(BuildUpRatesSubItemsActivity.this).setBupId(itemId);
        String kipimio=getIntent().getStringExtra("kipimio");
        String name=getIntent().getStringExtra("name");

        // String concatenation turns a missing extra into the text null, e.g. name "Ukuta" with no
        // unit shows "Ukuta (null)".
        textView.setText(name+" ("+kipimio+")");

        // Ids of 0 or below skip the network call, leaving the list empty and the progress bar
        // hidden.
        if (itemId > 0){
            getBoqSubItems(itemId);
        }

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),BoqTotalActivity.class));
            }
        });
    }

    private void getBoqSubItems(int itemId){
        // The bar stays visible until either callback below hides it.
        progressBar.setVisibility(View.VISIBLE);
        ServiceGenerator.getmInstance(getApplicationContext());
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<List<GetBoqSubImtes>> call = halaApi.getBoxSubItems(itemId);

        call.enqueue(new Callback<List<GetBoqSubImtes>> (){
            @Override
            public void onResponse(Call<List<GetBoqSubImtes>> call, Response<List<GetBoqSubImtes>> response) {
                if (response.isSuccessful()) {
                    // A successful response replaces the adapter with a new one built from this
                    // body.
                    ArrayList<GetBoqSubImtes> boqSubImtes = (ArrayList<GetBoqSubImtes>) response.body();
                    BoqSubAdapter boqSubAdapter = new BoqSubAdapter(BuildUpRatesSubItemsActivity.this,boqSubImtes);
                    recyclerView.setAdapter(boqSubAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection"+"data error",Toast.LENGTH_LONG).show();
                }
                // Runs after both the success and the error branch, so the bar is hidden on every
                // response.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<GetBoqSubImtes>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "No Internet Connection"+"data error",Toast.LENGTH_LONG).show();
            }
        });
    }
}
