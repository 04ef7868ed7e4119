/*
 * A form that registers a shop in a chosen region. The region spinner is filled from
 * RegionViewModel's local data when that has entries; when it is empty, getMikoa loads the regions
 * from the server instead. Both paths build two parallel lists, names and ids, at matching
 * positions, and end with a placeholder entry that is selected by default. Choosing a real region
 * records its id and name in fields and in SharedPreferenceManager. The save button checks the
 * fields and posts the shop with addShops, opening ShopActivity on success.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.torrinor.app.R;
import com.torrinor.app.activities.ShopActivity;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetMkoa;
import com.torrinor.app.models.MikoaList;
import com.torrinor.app.models.SaveBuildUpRate;
import com.torrinor.app.offline.Entity.MikoaEntity;
import com.torrinor.app.offline.RegionViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddShopActivity extends AppCompatActivity implements View.OnClickListener {
    private Spinner mkoa, aina;
    private EditText name, street, district, phone;
    private Button btnShop;
    ProgressBar progressBar;
    /**
     * Region names for the spinner. After filling, it holds one more entry than mikoaListId: the
     * trailing placeholder.
     */
    private ArrayList<String> mikoaList = new ArrayList<>();
    /**
     * Region ids at the same positions as their names; the placeholder's position has no id.
     */
    private ArrayList<Integer> mikoaListId = new ArrayList<>();
    /**
     * Stays 0 until a real region is selected; onClick treats any value at or below 0 as no
     * region.
     */
    private int mkoa_id;
    String mkoa_name;
    RegionViewModel regionViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);

        getSupportActionBar().setTitle(R.string.add_shop);
        mkoa  = findViewById(R.id.mkoa);
        name = findViewById(R.id.name);
        street = findViewById(R.id.street);
        district = findViewById(R.id.district);
        phone = findViewById(R.id.phone);
        btnShop = findViewById(R.id.save);

        progressBar = findViewById(R.id.progress);

        btnShop.setOnClickListener(this);

        // The ViewModel is scoped to this activity and survives configuration changes. The
        // observer below is tied to the activity's lifecycle.
        regionViewModel =  ViewModelProviders.of(this).get(RegionViewModel.class);
        regionViewModel.getMikoa().observe(this, new Observer<List<MikoaEntity>>() {
            @Override
            public void onChanged(List<MikoaEntity> mikoaEntities) {
                // The observer can fire again when the data changes. Both lists are cleared first,
                // so repeated updates do not duplicate entries.
                if (mikoaEntities.size() > 0){
                    progressBar.setVisibility(View.GONE);
                    mikoaList.clear();
                    mikoaListId.clear();
                    for (int i=0; i<mikoaEntities.size(); i++) {
                        int regionId = mikoaEntities.get(i).getRegion_id();
                        String regionName = mikoaEntities.get(i).getRegion_name();
                        mikoaList.add(regionName);
                        mikoaListId.add(regionId);
                    }

                    // The placeholder entry goes last and is selected by default
                    mikoaList.add(getResources().getString(R.string.chagua_mkoa));
                    // A new adapter is built over the refilled list each time, so the spinner
                    // always matches mikoaList.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner, mikoaList);
                    mkoa.setAdapter(arrayAdapter);
                    // Selects the placeholder: with 3 regions the list has 4 entries, and position
                    // 3 is selected.
                    mkoa.setSelection(mikoaList.size() - 1);
                }else {
                    getMikoa();
                }
            }
        });

        mkoa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections whose text equals either of these two literals are ignored. Any other
                // position indexes mikoaListId, which has entries only for real regions.
                if (!(mkoa.getSelectedItem().toString().trim().equals("Chagua mkoa") || mkoa.getSelectedItem().toString().trim().equals("Select region"))){
                    mkoa_id = mikoaListId.get(position);
                    mkoa_name = mikoaList.get(position);
                    SharedPreferenceManager.getmInstance(AddShopActivity.this.getApplicationContext()).setMkoaName(mkoa_name,mkoa_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Server fallback for the region list. It fills the same parallel lists as the observer and
     * adds the same trailing placeholder.
     */
    public void getMikoa(){
        HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
        Call<GetMkoa> call = halaClient.getMkoa();

        call.enqueue(new Callback<GetMkoa>() {
            @Override
            public void onResponse(Call<GetMkoa> call, Response<GetMkoa> response) {

                // Appends without clearing. It is called only when the local list was empty, and
                // the observer then leaves the lists untouched. A non-success status shows its code.
                if (response.isSuccessful()) {
                    // The body's list is cast to ArrayList, so the model must return an ArrayList
                    // instance.
                    ArrayList<MikoaList> lists = (ArrayList<MikoaList>) response.body().getGetMikoa();
                    progressBar.setVisibility(View.GONE);
                    for (int i=0; i< lists.size(); i++){
                        mikoaList.add(lists.get(i).getRegion_name());
                        mikoaListId.add(lists.get(i).getRegion_id());
                    }

                    // The placeholder goes after the server regions, so ids still line up with
                    // names by position.
                    mikoaList.add(getResources().getString(R.string.chagua_mkoa));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner, mikoaList);
                    mkoa.setAdapter(arrayAdapter);
                    mkoa.setSelection(mikoaList.size() - 1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(AddShopActivity.this.getApplicationContext(), " code " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetMkoa> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AddShopActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Compares references, since btnShop is the only view registered here.
        if (v == btnShop){
            progressBar.setVisibility(View.VISIBLE);
            String shop_name = name.getText().toString().trim();
            String phone_number = phone.getText().toString().trim();
            String street_name = street.getText().toString().trim();
            String shop_district = district.getText().toString().trim();
            // The owner id is read from preferences when the save is pressed.
            int id = SharedPreferenceManager.getmInstance(this.getApplicationContext()).getUserId();

            // Phone and district are optional. A region must be chosen (mkoa_id above 0), and the
            // name and street must be non-empty after trimming.
            if (mkoa_id <= 0 || shop_name.equals("") || street_name.equals("")){
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "Please Fill all Required filled", Toast.LENGTH_SHORT).show();
            }else {
                HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
                Call<SaveBuildUpRate> call = halaClient.addShops(id, mkoa_id, shop_name, street_name, phone_number, shop_district);
                call.enqueue(new Callback<SaveBuildUpRate>() {
                    @Override
                    public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()){
                            // The success message comes from the server's response body.
                            Toast.makeText(AddShopActivity.this.getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(AddShopActivity.this.getApplicationContext(), ShopActivity.class));
                            // Finishes after starting ShopActivity, so Back skips the form.
                            finish();

                        }else {
                            // A non-success status shows its code and keeps the form open for
                            // another try.
                            Toast.makeText(AddShopActivity.this.getApplicationContext(), " code " + response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);

                        Toast.makeText(AddShopActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
