/*
 * Loads one product by the id passed in the starting intent and shows its name, quantity and price
 * in editable fields. The user can then save edits or delete the product through the remote API.
 * The product id from onCreate and the shop id from shared preferences are the state that every
 * request and the return navigation depend on. Each request runs asynchronously through Retrofit,
 * and its callback hides the progress bar and shows a toast. On success the callback opens
 * ProductActivity with the shop and shop-user ids, then finishes this screen so the back button
 * does not return to a product that was changed or removed.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.activities.ProductActivity;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.ProductList;
import com.torrinor.app.models.SaveBuildUpRate;

import retrofit2.Call;
import retrofit2.Response;

public class EditProductActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText product_name;
    private EditText unit,price;
    private ImageButton delete;
    private ProgressBar progressBar;
    private Button save;
    /**
     * productId comes from the "product_id" extra and is 0 when that extra is missing. The shopId
     * field is read from shared preferences once in onCreate and is used by the delete flow.
     */
    private int productId,shopId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        getSupportActionBar().setTitle("Edit Product");
        product_name = findViewById(R.id.product_name);
        unit = findViewById(R.id.unit);
        price = findViewById(R.id.price);
        save = findViewById(R.id.save);
        delete = findViewById(R.id.delete);
        progressBar = findViewById(R.id.progress);
        Intent intent = getIntent();
        // The default of 0 marks a missing id. deleteProduct skips its request for any id not
        // above 0, while getProduct still sends it.
        productId = intent.getIntExtra("product_id",0);
        shopId = SharedPreferenceManager.getmInstance(EditProductActivity.this).getShopId();
        // The bar starts hidden even though getProduct is about to run; only the save and delete
        // flows show it.
        progressBar.setVisibility(View.GONE);
        save.setOnClickListener(this);
        delete.setOnClickListener(this);
        // Fetching starts only after the fields are bound, since the response callback writes into
        // product_name, unit and price.
        getProduct();

    }

    private void getProduct() {

        HalaApi api = ServiceGenerator.createService(HalaApi.class);
        Call<ProductList> call = api.getProduct(productId);
        call.enqueue(new retrofit2.Callback<ProductList>() {
            @Override
            public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                // The body is read before the status check, but on an error status it is not used;
                // only the toast with the product id is shown.
                ProductList data = response.body();
                progressBar.setVisibility(View.GONE);
                if(response.isSuccessful()){

                    // Prefixing with an empty string turns each getter's value into a String
                    // before it reaches setText, so numbers are shown as text.
                    product_name.setText(""+data.getProd_name());
                    unit.setText(""+data.getQnty());
                     price.setText(""+data.getPrice());
                }else{
                    Toast.makeText(getApplicationContext()," Something went wrong the serve "+productId,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ProductList> call, Throwable t) {
                // The snackbar stays until dismissed and is anchored to the name field so that it
                // attaches to this screen's layout.
                Snackbar.make(product_name,t.getMessage(),Snackbar.LENGTH_INDEFINITE).show();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored save and delete buttons, and clicks
        // from any other view do nothing.
        if(view == save){
            updateProduct();
        }else if(view == delete){
            deleteProduct();
        }
    }

    private void deleteProduct() {
        progressBar.setVisibility(View.VISIBLE);

        if(productId > 0){
            // Read here so that the success callback can pass the shop user id to ProductActivity
            // together with the shopId field.
            int shop_user_id = SharedPreferenceManager.getmInstance(EditProductActivity.this).getShopUserId();
            HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
            Call<ProductList>productCall = halaApi.deleteProduct(productId);
            productCall.enqueue(new retrofit2.Callback<ProductList>() {
                @Override
                public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                    progressBar.setVisibility(View.GONE);
                    if(response.isSuccessful()){
                        Toast.makeText(EditProductActivity.this.getApplicationContext(), "Product Deleted Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), ProductActivity.class);
                        intent.putExtra("id", shopId);
                        intent.putExtra("user_id", shop_user_id);
                        // After both delete and update, ProductActivity gets the same two extras:
                        // "id" for the shop and "user_id" for the shop user. finish() then removes
                        // this screen from the back stack.
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(EditProductActivity.this.getApplicationContext(), "Something went wrong. try again later", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ProductList> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditProductActivity.this.getApplicationContext(), "Something went wrong. try again later", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void updateProduct() {
        progressBar.setVisibility(View.VISIBLE);
        String productname = product_name.getText().toString().trim();
        String prod_unit = unit.getText().toString().trim();
        // This local shopId is re-read from shared preferences and shadows the field, so the
        // update navigates with the value stored now rather than the one captured in onCreate.
        int shopId = SharedPreferenceManager.getmInstance(getApplicationContext()).getShopId();
        int shop_user_id = SharedPreferenceManager.getmInstance(EditProductActivity.this).getShopUserId();
        Float pricevalue = null;
        try {
            // Trimming happens before parsing, so " 12.5 " becomes 12.5f. Text such as "12,5" or
            // an empty field throws NumberFormatException and leaves pricevalue null.
            pricevalue = Float.parseFloat(price.getText().toString().trim());
        } catch (NumberFormatException e) {
            // pricevalue stays null
        }
        // The input is refused when the name or the unit is blank, or the price is not a number.
        if(productname.equals("") || prod_unit.equals("") || pricevalue == null){
            // The bar is hidden again here because it was shown at the start of the method, before
            // validation ran.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),"Please Fill in All Required Filled",Toast.LENGTH_SHORT).show();
        }else{
            HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
            // The API method takes id, name, price and unit in that order, which differs from the
            // on-screen order of name, unit, price.
            Call<SaveBuildUpRate> userCall = halaApi.updateProduct(productId,productname,pricevalue, prod_unit);
            userCall.enqueue(new retrofit2.Callback<SaveBuildUpRate>() {
                @Override
                public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                    progressBar.setVisibility(View.GONE);
                    if(response.isSuccessful()){
                        Toast.makeText(EditProductActivity.this.getApplicationContext(), "Product Updated Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), ProductActivity.class);
                        intent.putExtra("id",shopId);
                        intent.putExtra("user_id",shop_user_id);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(EditProductActivity.this.getApplicationContext(), "Something went wrong. try again later", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {
                    // A transport failure shows the same text as an error status, so the two cases
                    // look alike to the user.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditProductActivity.this.getApplicationContext(), "Something went wrong. try again later", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
