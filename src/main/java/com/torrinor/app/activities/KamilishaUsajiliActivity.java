/*
 * Fills and submits the user's profile form. onCreate starts three HalaApi requests for the
 * regions, the countries and the user's own details, and each answer fills part of the form. Each
 * place list gets a placeholder appended last and selected by default, and the id lists run
 * parallel to the name lists up to that placeholder. Spinner listeners and the preselection code
 * keep mkoa_id and nchi_id in step with the chosen items. Pressing rekebisha sends every field
 * with the stored user id; on success the first name is saved in shared preferences and
 * Main2Activity opens.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.GetUserInfo;
import com.torrinor.app.helpers.RekebishaTaarifa;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.CountryList;
import com.torrinor.app.models.GetCountry;
import com.torrinor.app.models.GetMkoa;
import com.torrinor.app.models.MikoaList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KamilishaUsajiliActivity extends AppCompatActivity {

    /**
     * sname is filled from the stored user name and is not part of the submitted data.
     */
    EditText fname,lname,mname,sname,phone;
    Spinner mkoa,jinsia, nchi;
    Button rekebisha;
    /**
     * These hold the chosen region and country ids. They stay 0 until
     * a real item is picked or filled in.
     */
    int mkoa_id, nchi_id;
    /**
     * The text of jinsia's selected item, null until that spinner's listener first fires; it is
     * sent exactly as shown.
     */
    String _jinsia;
    /** The user's current details, null until getUserData's answer arrives. */
    GetUserInfo user_info;

    /**
     * Parallel lists: the name at index i has its id at mikoaId index i, and mikoa has one extra
     * placeholder at the end. With 3 regions, mikoa has 4 entries, mikoaId has 3, and the
     * placeholder sits at index 3.
     */
    ArrayList<String> mikoa = new ArrayList<>();
    ArrayList<Integer> mikoaId = new ArrayList<>();

    /**
     * Built like mikoa and mikoaId: countries has one more entry than countriesId, the trailing
     * placeholder.
     */
    ArrayList<String> countries = new ArrayList<>();
    ArrayList<Integer> countriesId = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamilisha_usajili);
        getSupportActionBar().setTitle(R.string.usajili);


        //Editxt
         fname = findViewById(R.id.fname);
         lname = findViewById(R.id.lname);
         mname = findViewById(R.id.mname);
         sname = findViewById(R.id.sname);
        //Spinner
         nchi = findViewById(R.id.nchi);
         mkoa = findViewById(R.id.mkoa);
         jinsia = findViewById(R.id.jinsi);
        //Other
         phone = findViewById(R.id.phone);
         rekebisha = findViewById(R.id.rekebisha);




        // The stored id of the signed-in user, used to ask for that user's current details.
        int user_id = SharedPreferenceManager.getmInstance(this).getUserId();

        // The three requests run at the same time and may answer in any order. Whichever of
        // getUserData and the region or country list answers last preselects the user's item.
        getMkoa();
        // getCounty is a separate request from getMkoa, so the country spinner may fill before or
        // after the region spinner.
        getCounty();
        getUserData(user_id);

        rekebisha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rekebishaTaarifa();

            }
        });


        nchi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The placeholder is the last item and has no id in countriesId. Selecting it
                // leaves nchi_id unchanged.
                if (!countries.get(i).equals(getResources().getString(R.string.nchi))){
                    nchi_id = countriesId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        jinsia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the item's text rather than its position, so the server receives the
                // label the user sees.
                _jinsia = jinsia.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        mkoa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Same guard as the country spinner: the selected_mkoa placeholder has no entry in
                // mikoaId, so mikoaId.get(i) would be out of range for it.
                if(! mikoa.get(i).equals(getResources().getString(R.string.selected_mkoa))) {

                        mkoa_id = mikoaId.get(i);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Reads the text fields at press time. mkoa_id and nchi_id are still 0 if no real item was
     * picked or preselected, and _jinsia is null if jinsia never reported a selection.
     */
    public  void rekebishaTaarifa(){

        String _fname, _lname, _mname, _phone;

        _fname = fname.getText().toString();
        _lname = lname.getText().toString();
        _mname = mname.getText().toString();
        _phone = phone.getText().toString();

        // The user id is read again from shared preferences instead of reusing the value from
        // onCreate.
        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        // The argument order is user id, first, middle, last name, country id, region id, gender,
        // phone: the middle name comes before the last name.
        Call<RekebishaTaarifa> call = service.rekebishaTaarifa(user_id,_fname,_mname, _lname,nchi_id, mkoa_id, _jinsia, _phone);

        call.enqueue(new Callback<RekebishaTaarifa>() {
            @Override
            public void onResponse(Call<RekebishaTaarifa> call, Response<RekebishaTaarifa> response) {

                if(response.isSuccessful()){
                    String msg = response.body().getMessage();
                    // Only the first name is saved locally; KaziGroupActivity treats a null first
                    // name as an unfinished registration and sends the user back here.
                    SharedPreferenceManager.getmInstance(getApplicationContext()).setFirstName(_fname);
                    Snackbar.make(rekebisha, msg, Snackbar.LENGTH_LONG).show();
                    // After a successful response it opens Main2Activity, whatever the message says.
                    startActivity(new Intent(getApplicationContext(), Main2Activity.class));
                }else{
                    // An error status shows only the HTTP code, and the screen stays open so the
                    // user can retry.
                    Snackbar.make(rekebisha, " code " + response.code(), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RekebishaTaarifa> call, Throwable t) {
                // A network failure shows the throwable's message and leaves the form unchanged.
                Snackbar.make(rekebisha, t.getMessage(), Snackbar.LENGTH_LONG).show();

            }
        });


    }

    /**
     * Appends to mikoa and mikoaId without clearing them; onCreate calls it once, so each region
     * appears once.
     */
    public void getMkoa(){

        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetMkoa> call = service.getMkoa();
        call.enqueue(new Callback<GetMkoa>() {
            @Override
            public void onResponse(Call<GetMkoa> call, Response<GetMkoa> response) {

                if(response.isSuccessful()){
                    List<MikoaList> mikoa_list = response.body().getGetMikoa();
                    for(int i = 0; i<mikoa_list.size(); i++){
                        mikoa.add(mikoa_list.get(i).getRegion_name());
                        mikoaId.add(mikoa_list.get(i).getRegion_id());
                    }
                    // Added after the loop, so indices 0 to n-1 still line up with mikoaId and the
                    // placeholder is the only entry without an id.
                    mikoa.add(getResources().getString(R.string.selected_mkoa));

                    ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner, mikoa);
                    mkoa.setAdapter(adapter);
                    // Selects the placeholder by default: with 3 regions that is index 3, and the
                    // listener's guard leaves mkoa_id at 0.
                    mkoa.setSelection(mikoa.size() - 1);
                    // The user's details arrived first: their region is preselected now.
                    if(user_info != null && mikoa.contains(user_info.getRegion_name())){
                        mkoa.setSelection(mikoa.indexOf(user_info.getRegion_name()));
                        mkoa_id = mikoaId.get(mikoa.indexOf(user_info.getRegion_name()));
                    }
                }else{
                    // Errors from all three requests are anchored on the mkoa view and stay until
                    // dismissed.
                    Snackbar.make(mkoa, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }

            }

            @Override
            public void onFailure(Call<GetMkoa> call, Throwable t) {
                Snackbar.make(mkoa, t.getMessage(), Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }

    /**
     * Country counterpart of getMkoa: it appends to countries and countriesId once and then adds
     * the R.string.nchi placeholder last.
     */
    public void getCounty(){
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetCountry> call = service.getCountry();
        call.enqueue(new Callback<GetCountry>() {
            @Override
            public void onResponse(Call<GetCountry> call, Response<GetCountry> response) {

                if(response.isSuccessful()){
                    List<CountryList> countryList = response.body().getCountries();
                    for(int i = 0; i<countryList.size(); i++){
                        countriesId.add(countryList.get(i).getCountry_id());
                        countries.add(countryList.get(i).getCountry_name());
                    }
                    countries.add(getResources().getString(R.string.nchi));

                    ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner, countries);
                    nchi.setAdapter(adapter);
                    // Defaults to the placeholder, so nchi_id stays 0 until a real country is
                    // chosen or preselected.
                    nchi.setSelection(countries.size() - 1);
                    // The user's details arrived first: their country is preselected now.
                    if(user_info != null && countries.contains(user_info.getCountry_name())){
                        nchi.setSelection(countries.indexOf(user_info.getCountry_name()));
                        nchi_id = countriesId.get(countries.indexOf(user_info.getCountry_name()));
                    }
                }else{
                    Snackbar.make(mkoa, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }


            }

            @Override
            public void onFailure(Call<GetCountry> call, Throwable t) {
                Snackbar.make(mkoa, t.getMessage(), Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }


    /**
     * Keeps the answer in user_info, so a region or country list that arrives later can preselect
     * from it. If a list has already loaded, its item is selected here instead.
     */
    public void getUserData(int user_id){

        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetUserInfo> call = service.getUserInfo(user_id);
        call.enqueue(new Callback<GetUserInfo>() {
            @Override
            public void onResponse(Call<GetUserInfo> call, Response<GetUserInfo> response) {

                if(response.isSuccessful()){
                    user_info = response.body();
                    // The surname field comes from the stored user name, not from this response.
                    String _sname = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserName();
                    sname.setText(_sname);
                    fname.setText(user_info.getFname());
                    lname.setText(user_info.getLname());
                    mname.setText(user_info.getMname());

                    // False while the region list has not loaded yet; in that case getMkoa does
                    // the preselection when its answer arrives. mkoa_id is set directly as well as
                    // through the spinner selection.
                    if(mikoa.contains(user_info.getRegion_name())){
                        int mkoa_index = mikoa.indexOf(user_info.getRegion_name());
                        mkoa.setSelection(mkoa_index);
                        mkoa_id = mikoaId.get(mkoa_index);
                    }

                    // The country's id is stored in nchi_id and its list position selected.
                    if(countries.contains(user_info.getCountry_name())){
                        nchi_id = countriesId.get(countries.indexOf(user_info.getCountry_name()));
                        nchi.setSelection(countries.indexOf(user_info.getCountry_name()));
                    }
                }else{
                    Snackbar.make(mkoa, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }
            }

            @Override
            public void onFailure(Call<GetUserInfo> call, Throwable t) {
                Snackbar.make(mkoa, t.getMessage(), Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }
}
