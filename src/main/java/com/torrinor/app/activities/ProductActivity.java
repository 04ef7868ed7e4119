/*
 * Lists the products of one shop in a RecyclerView. onCreate takes the shop id, the owner's user
 * id and an optional title from the intent, and saves the shop id and owner id in
 * SharedPreferenceManager. The add button appears only when the signed-in user owns the shop.
 * onResume fetches again using the saved shop id, so products added in AddProductsActivity show up
 * on return.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.activities.ui.AddProductsActivity;
import com.torrinor.app.adapters.ProductAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetProducts;
import com.torrinor.app.models.ProductList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    TextView title;
    ProgressBar progressBar;
    private FloatingActionButton fab;


    @Override
    protected void onResume() {
        // onResume runs after onCreate, so on the first showing the shop id it reads has already
        // been saved below.
        super.onResume();
        getProducts(SharedPreferenceManager.getmInstance(getApplicationContext()).getShopId());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        getSupportActionBar().setTitle(R.string.product_list);

        title = findViewById(R.id.title);

        recyclerView = findViewById(R.id.recyclerview);
        fab = findViewById(R.id.fab);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressBar = findViewById(R.id.progress);
        // Missing extras read as 0. That 0 is saved as the shop id and is used by every later
        // onResume.
        int shop_id = getIntent().getIntExtra("id", 0);
        int user_id = getIntent().getIntExtra("user_id", 0);
        String jina = getIntent().getStringExtra("jina");

        // Without a jina extra, the product_list title set earlier stays.
        if (jina != null){
            getSupportActionBar().setTitle(jina);
        }

        // Saving these lets onResume and other screens find the current shop without the intent.
        SharedPreferenceManager.getmInstance(this).setShopId(shop_id);
        SharedPreferenceManager.getmInstance(this).setShopuserid(user_id);

        // Compares the signed-in user with the owner id just saved. For example, user 7 viewing a
        // shop owned by 7 sees the add button, while user 8 does not.
        if(SharedPreferenceManager.getmInstance(this).getUserId() == SharedPreferenceManager.getmInstance(this).getShopUserId()){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), AddProductsActivity.class));
                }
            });
        }else {
            fab.setVisibility(View.GONE);
        }

        // Together with onResume, this sends the product request twice when the screen first
        // appears; each reply replaces the adapter.
        getProducts(shop_id);
    }

    public void getProducts(int shop_id){
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetProducts> call = halaApi.getProducts(shop_id);
        call.enqueue(new Callback<GetProducts>() {
            @Override
            public void onResponse(Call<GetProducts> call, Response<GetProducts> response) {
                if (response.isSuccessful()) {
                    List<ProductList> mProductList = response.body().getProducts();
                    // The spinner is hidden only on success; an error status or a failure leaves
                    // it visible behind the snackbar.
                    progressBar.setVisibility(View.GONE);
                    // The adapter expects an ArrayList, so this cast holds only if the
                    // deserialised list is an ArrayList.
                    productAdapter = new ProductAdapter(ProductActivity.this, (ArrayList<ProductList>) mProductList);
                    recyclerView.setAdapter(productAdapter);
                    productAdapter.notifyDataSetChanged();
                } else {
                    // A non-success status is shown like a failure, with its code.
                    Snackbar.make(recyclerView, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }
            }

            @Override
            public void onFailure(Call<GetProducts> call, Throwable t) {
                // The failure snackbar stays until it is dismissed, like the error-status one
                // above.
                Snackbar.make(recyclerView, t.getMessage(), Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }
}
