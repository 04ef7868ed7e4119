/*
 * Lists the shops of one region and forwards a tapped shop to ProductActivity. onCreate takes the
 * region id from the "id" extra, falling back to the one stored in SharedPreferenceManager.
 * getShops then fetches that region's shops asynchronously and hides the progress bar on either
 * outcome. The activity implements ShopAdapter.DukaListener and is handed to the adapter it
 * creates; dukaClick builds the intent for the chosen shop.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.ShopAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.Shops;
import com.torrinor.app.models.ShopsList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the shops of one region. Tapping a shop opens its products in ProductActivity.
 */
public class ShopActivity extends AppCompatActivity implements ShopAdapter.DukaListener {
    RecyclerView recyclerView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress);
        // The adapter is replaced as a whole for each response, so the list's own size never
        // drives a re-layout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // FilterShopActiviy passes the region as "id". AddShopActivity passes nothing, so the
        // region it stored when it was chosen is used.
        int id = getIntent().getIntExtra("id", SharedPreferenceManager.getmInstance(getApplicationContext()).getMkoaID());
        getShops(id);
    }

    public void getShops(int id) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        // Each call sends one request. The reply wraps the list in a Shops object rather than
        // returning a bare array.
        Call<Shops> call = halaApi.getShops(id);
        call.enqueue(new Callback<Shops>() {
            @Override
            public void onResponse(Call<Shops> call, Response<Shops> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The cast relies on Gson building an ArrayList for the list field, because
                    // ShopAdapter takes an ArrayList.
                    ArrayList<ShopsList> shops = (ArrayList<ShopsList>) response.body().getShops();
                    recyclerView.setAdapter(new ShopAdapter(ShopActivity.this, shops));
                } else {
                    // An error status shows as e.g. " code 500" and leaves the list empty.
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Shops> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The extra names and types match what ProductActivity reads.
     */
    @Override
    public void dukaClick(int id, String shopName, int userId) {
        // The list is not finished, so Back from the products returns here with the same region.
        Intent intent = new Intent(getApplicationContext(), ProductActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("jina", shopName);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }
}
