/*
 * A form that adds a product to the current shop. saveProduct reads the name, unit and price
 * fields plus the user and shop ids from SharedPreferenceManager, checks them, and posts them with
 * addProducts. On a successful response it opens ProductActivity for that shop and finishes, so
 * Back does not return to the form. The progress bar is visible only while a save is being checked
 * or sent.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.activities.ProductActivity;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.SaveBuildUpRate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddProductsActivity extends AppCompatActivity implements View.OnClickListener {
private EditText product_name,unit,price;
private Button save;
private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products);
        getSupportActionBar().setTitle("Add Products");

        product_name = findViewById(R.id.product_name);
        unit = findViewById(R.id.unit);
        price = findViewById(R.id.price);
        save = findViewById(R.id.save);
        progressBar = findViewById(R.id.progress);
        // Hidden at start; saveProduct shows it for the duration of one save.
        progressBar.setVisibility(View.GONE);

        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares references, since save is the only view registered with this listener.
        if (v == save){
            saveProduct();
        }

    }


    private void saveProduct(){
        // Shown before validation; the failed-validation branch and both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);

        String product_names = product_name.getText().toString().trim();
        String units = unit.getText().toString().trim();
        String price_text = price.getText().toString().trim();
        // Both ids are read from preferences at save time, so they reflect the current user and
        // shop.
        int id = SharedPreferenceManager.getmInstance(this.getApplicationContext()).getUserId();
        int shop_id = SharedPreferenceManager.getmInstance(this.getApplicationContext()).getShopId();
        // All three fields are required after trimming, so whitespace-only input counts as empty.
        // A price that is not a number gets the same message, and nothing is sent.
        Float prices = null;
        try {
            prices = Float.parseFloat(price_text);
        } catch (NumberFormatException e) {
            // prices stays null
        }
        if (product_names.equals("") || units.equals("") || price_text.equals("") || prices == null) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(
                    AddProductsActivity.this.getApplicationContext(),
                    "Please Fill in All Required Filled",
                    Toast.LENGTH_SHORT
            ).show();
        }else {
            HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
            Call<SaveBuildUpRate> call = halaClient.addProducts(id,shop_id,product_names,prices,units);
            call.enqueue(new Callback<SaveBuildUpRate>() {
                @Override
                public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                    progressBar.setVisibility(View.GONE);
                    // A non-success status only hides the bar: no message is shown and the form
                    // stays open.
                    if (response.isSuccessful()){

                        Toast.makeText(
                                AddProductsActivity.this.getApplicationContext(),
                                "Product Added Successfully",
                                Toast.LENGTH_SHORT
                        ).show();
                        Intent intent =new Intent(AddProductsActivity.this.getApplicationContext(), ProductActivity.class);
                        // "id" carries the shop id, and "user_id" carries the shop's user id, also
                        // from preferences.
                        intent.putExtra("id",shop_id);
                        intent.putExtra("user_id",SharedPreferenceManager.getmInstance(getApplicationContext()).getShopUserId());
                        startActivity(intent);
                        // Removes the form from the back stack after ProductActivity is started.
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(
                            AddProductsActivity.this.getApplicationContext(),
                            "Something went wrong. try again later",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            });


        }
    }

}
