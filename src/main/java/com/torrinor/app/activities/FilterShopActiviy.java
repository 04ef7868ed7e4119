/*
 * Lets the user pick a region, then opens the shop list for that region or the add-shop screen.
 * Regions come from a RegionViewModel LiveData; when it delivers rows they fill two parallel lists
 * of names and ids that back the spinner, and when it delivers none the activity fetches regions
 * from the server, shows them and stores each one through the view model. Both paths append a
 * placeholder entry last and select it. Choosing a real region saves its name and id in shared
 * preferences and sets the id passed to ShopActivity.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.torrinor.app.R;
import com.torrinor.app.activities.ui.AddShopActivity;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetMkoa;
import com.torrinor.app.models.MikoaList;
import com.torrinor.app.offline.Entity.MikoaEntity;
import com.torrinor.app.offline.RegionViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterShopActiviy extends AppCompatActivity {
    private Spinner mkoa, aina;
    private LinearLayout shops;
    private Button go;
    /**
     * Names and ids share positions; the trailing placeholder name has no id entry.
     */
    private ArrayList<String> mikoaList = new ArrayList<>();
    private ArrayList<Integer> mikoaListId = new ArrayList<>();
    String mkoa_name;
    private int mkoa_id;
    String currentLanguage = "en";
    String currentLang;
    Locale myLocale;
    ProgressBar progressBar;
    RegionViewModel regionViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_shop_activiy);
        getSupportActionBar().setTitle(getResources().getString(R.string.tafuta_maduka));

        mkoa = findViewById(R.id.mkoa);
        go = findViewById(R.id.tafuta);
        shops = findViewById(R.id.shop);
        progressBar = findViewById(R.id.progress);
        //accessing current language from the shared perference
         changeLanguage();
        /**
         * creating an object for the dao/view model
         */
        regionViewModel= ViewModelProviders.of(this).get(RegionViewModel.class);

        regionViewModel.getMikoa().observe(this, new Observer<List<MikoaEntity>>() {
            @Override
            public void onChanged(List<MikoaEntity> mikoaEntities) {
                // Non-empty data rebuilds the spinner from local rows and hides the progress bar.
                if(mikoaEntities.size() > 0){
                    progressBar.setVisibility(View.GONE);
                    // Clearing first keeps repeated deliveries from duplicating regions.
                    mikoaList.clear();
                    mikoaListId.clear();
                    for(int count =0;count< mikoaEntities.size();count++ ){
                        int regionId = mikoaEntities.get(count).getRegion_id();
                        String regionName =mikoaEntities.get(count).getRegion_name();

                        mikoaList.add(regionName);
                        mikoaListId.add(regionId);
                    }
                    // Placeholder goes last and is selected below, so the spinner opens on it
                    // instead of a real region.
                    mikoaList.add(getResources().getString(R.string.chagua_mkoa));
                    ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner, mikoaList);
                    mkoa.setAdapter(arrayAdapter);
                    mkoa.setSelection(mikoaList.size() - 1);

                }else{

                    // An empty list falls back to the server fetch.
                    getMikoa();

                }

            }
        });

        mkoa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections whose text is either of these two literals are ignored, leaving
                // mkoa_id and the stored region unchanged.
                if (!mkoa.getSelectedItem().toString().trim().equals("Chagua mkoa") && !mkoa.getSelectedItem().toString().trim().equals("Select region")) {
                    // Spinner position indexes both lists, e.g. position 2 maps to the third name
                    // and third id.
                    mkoa_id = mikoaListId.get(position);
                    mkoa_name = mikoaList.get(position);

                    SharedPreferenceManager.getmInstance(getApplicationContext()).setMkoaName(mkoa_name, mkoa_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ShopActivity.class);
                // mkoa_id is 0 until a real region is chosen, so tapping before choosing sends 0.
                intent.putExtra("id", mkoa_id);

                startActivity(intent);
            }
        });

        shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddShopActivity.class));
            }
        });
    }
    /**
     * Reads the locale code from shared preferences and applies it to the app resources'
     * configuration, affecting strings loaded afterwards.
     */
    public void changeLanguage(){
        currentLang = SharedPreferenceManager.getmInstance(getApplicationContext()).getLocale();
        myLocale = new Locale(currentLang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
    public void getMikoa() {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetMkoa> call = halaApi.getMkoa();

        call.enqueue(new Callback<GetMkoa>() {
            @Override
            public void onResponse(Call<GetMkoa> call, Response<GetMkoa> response) {
                // Body is read before the status check but used only in the success branch.
                GetMkoa getMkoa = response.body();
                // A non-success status has no body: it shows its code.
                if (response.isSuccessful()) {
                    ArrayList<MikoaList> mikoaLists = (ArrayList<MikoaList>) getMkoa.getGetMikoa();
                    progressBar.setVisibility(View.GONE);
                    for (int i = 0; i < mikoaLists.size(); i++) {
                        int regionId = mikoaLists.get(i).getRegion_id();
                        String regionName = mikoaLists.get(i).getRegion_name();
                        // Unlike the observer path, this appends without clearing the lists first.
                        mikoaList.add(mikoaLists.get(i).getRegion_name());
                        mikoaListId.add(mikoaLists.get(i).getRegion_id());
                        MikoaEntity mikoaEntity= new MikoaEntity(regionId,regionName);
                        // Each region is also handed to the view model for storage, in addition to
                        // being shown.
                        regionViewModel.insertMikoa(mikoaEntity);
                    }
                    mikoaList.add(getResources().getString(R.string.chagua_mkoa));
                    ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner, mikoaList);
                    mkoa.setAdapter(arrayAdapter);
                    mkoa.setSelection(mikoaList.size() - 1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Non-success shows only the HTTP status code, e.g. " code 500".
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetMkoa> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
