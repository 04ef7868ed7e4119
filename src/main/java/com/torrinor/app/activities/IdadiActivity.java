/*
 * Shows the list of work groups, taken from the MakundiViewModel's observed list when that list
 * has items and otherwise fetched from HalaApi. A fetched list is inserted into the view model
 * item by item and shown at once. Each time the observed list changes, onChanged runs again: a
 * non-empty list rebuilds the adapter, and an empty one starts another fetch. Tapping a row calls
 * clickKundi, which opens MakundiDescriptionActivity with the group's id and name.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.IdadiAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.models.GetMakundyYaKazi;
import com.torrinor.app.models.MakundiList;
import com.torrinor.app.offline.Entity.MakundiEntity;
import com.torrinor.app.offline.MakundiViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IdadiAdapter.OnClickKundi because the adapter is built with this activity, and its
 * rows report taps through clickKundi.
 */
public class IdadiActivity extends AppCompatActivity implements IdadiAdapter.OnClickKundi {

    RecyclerView recyclerView;
    IdadiAdapter iAdapter;
    ProgressBar progressBar;
    MakundiViewModel makundiViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idadi);
        getSupportActionBar().setTitle(R.string.orodha_ya_makundi_ya_kazi);

        recyclerView= findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar= findViewById(R.id.progress);

        // Scoped to this activity, so the same MakundiViewModel instance is used by the observer
        // and by the inserts in getMakundiyaKAzi.
        makundiViewModel = ViewModelProviders.of(this).get(MakundiViewModel.class);

        makundiViewModel.getMakundi().observe(this, new Observer<List<MakundiEntity>>() {
            @Override
            public void onChanged(List<MakundiEntity> makundiEntities) {
                //Locally stored data
                if(makundiEntities.size() > 0){
                    // The progress bar is hidden only once there is something to show; on the
                    // empty path it stays up until the fetch answers.
                    progressBar.setVisibility(View.GONE);
                    ArrayList<MakundiList> makundiList = new ArrayList<>();
                    // Copies each entity's id and name into a MakundiList, the item type the
                    // adapter is given here and in getMakundiyaKAzi.
                    for(int i = 0; i<makundiEntities.size(); i++){
                        int _id = makundiEntities.get(i).getEl_id();
                        String _name = makundiEntities.get(i).getEl_name();
                        makundiList.add(new MakundiList(_id,_name));
                    }

                    //populate recyclerview
                    iAdapter = new IdadiAdapter(IdadiActivity.this, makundiList);
                    // A new adapter replaces any earlier one on every non-empty change, so the
                    // screen always reflects the latest full list.
                    recyclerView.setAdapter(iAdapter);
                }
                else{
                    //Get data from remote database
                    getMakundiyaKAzi();
                }
            }
        });



       
    }





    /**
     * Runs whenever the observed list is empty; the fetched items are both stored and shown, so
     * the screen does not wait for the stored copy.
     */
    public void getMakundiyaKAzi(){

        // The instance returned here is not kept; only createService on the next line is used to
        // build the HalaApi client.
        ServiceGenerator.getmInstance(getApplicationContext());
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetMakundyYaKazi> call = service.getMakundi();
        call.enqueue(new Callback<GetMakundyYaKazi>() {
            @Override
            public void onResponse(Call<GetMakundyYaKazi> call, Response<GetMakundyYaKazi> response) {
                if(response.isSuccessful()){
                    ArrayList<MakundiList> arrayList = (ArrayList<MakundiList>) response.body().getMakundi_ya_kazi();
                    progressBar.setVisibility(View.GONE);

                    //Store in locally
                    for(int i = 0; i<arrayList.size(); i++){
                        // Each item becomes one MakundiEntity with the same id and name, inserted
                        // through the view model one call per item.
                        MakundiEntity makundiEntity = new MakundiEntity(arrayList.get(i).getEl_id(),arrayList.get(i).getEl_name());
                        makundiViewModel.insertMakundi(makundiEntity);
                    }

                    //populate recyclerview
                    iAdapter = new IdadiAdapter(IdadiActivity.this, arrayList);
                    recyclerView.setAdapter(iAdapter);
                }else{
                    // A non-success status shows this toast and leaves the progress bar as it was.
                    Toast.makeText(getApplicationContext(), "Hakuna internet", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<GetMakundyYaKazi> call, Throwable t) {
                // A network failure only hides the progress bar; no message is shown and the list
                // stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Passes the tapped row's id and name on as the "kazi_id" and "kazi_name" extras.
     */
    @Override
    public void clickKundi(int kaziId, String kaziName) {

        Intent intent = new Intent(this, MakundiDescriptionActivity.class);
        intent.putExtra("kazi_id", kaziId);
        intent.putExtra("kazi_name", kaziName);
        startActivity(intent);
    }
}
