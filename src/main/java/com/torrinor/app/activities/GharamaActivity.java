/*
 * Lists work categories and opens the materials screen for the one tapped. Categories arrive from
 * two sources: a MakundiViewModel LiveData of stored entities, converted to MakundiList items, and
 * a server request made on every start and again whenever the stored list comes back empty. Each
 * source builds a fresh GharamaAdapter and sets it on the RecyclerView, so whichever arrives last
 * is what the list shows. The adapter reports taps through the MakundiClick callback, which starts
 * VifaaActivity with the category id and name.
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
import com.torrinor.app.adapters.GharamaAdapter;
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

public class GharamaActivity extends AppCompatActivity implements GharamaAdapter.MakunduClick {

    RecyclerView recyclerView;
    GharamaAdapter gharamaAdapter;
    ProgressBar progressBar;
    MakundiViewModel makundiViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gharama);
        recyclerView = findViewById(R.id.recyclerview);

        getSupportActionBar().setTitle(R.string.orodha_ya_makundi_ya_kazi);


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progress);

        makundiViewModel= ViewModelProviders.of(this).get(MakundiViewModel.class);
        makundiViewModel.getMakundi().observe(this, new Observer<List<MakundiEntity>>() {
            @Override
            public void onChanged(List<MakundiEntity> makundiEntities) {
                // Stored rows are copied into MakundiList objects so both sources feed the adapter
                // the same type.
                if (makundiEntities.size() > 0){
                    progressBar.setVisibility(View.GONE);
                    ArrayList<MakundiList> makundiLists= new ArrayList<>();
                    for (int i=0;i<makundiEntities.size();i++){
                        int iId=makundiEntities.get(i).getEl_id();
                        String name=makundiEntities.get(i).getEl_name();
                        makundiLists.add(new MakundiList(iId,name));
                    }
                    gharamaAdapter = new GharamaAdapter(GharamaActivity.this,makundiLists);
                    recyclerView.setAdapter(gharamaAdapter);
                    gharamaAdapter.notifyDataSetChanged();
                }else{
                    // An empty store triggers a fetch, in addition to the one made at the end of
                    // onCreate.
                    getMakundiyaKAzi();
                }

            }
        });
        // Runs regardless of stored data, so the server list replaces the stored one once it
        // arrives.
        getMakundiyaKAzi();

    }

    public void getMakundiyaKAzi() {

        ServiceGenerator.getmInstance(getApplicationContext());
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetMakundyYaKazi> call = halaApi.getMakundi();

        call.enqueue(new Callback<GetMakundyYaKazi>() {
            @Override
            public void onResponse(Call<GetMakundyYaKazi> call, Response<GetMakundyYaKazi> response) {
                if (response.isSuccessful()) {
                    GetMakundyYaKazi getMakundyYaKazi = response.body();
                    // Server results are shown but not written to the view model here.
                    ArrayList<MakundiList> makundiLists = (ArrayList<MakundiList>) getMakundyYaKazi.getMakundi_ya_kazi();
                    gharamaAdapter = new GharamaAdapter(GharamaActivity.this, makundiLists);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setAdapter(gharamaAdapter);
                } else {
                    // The progress bar is not hidden on this path.
                    Toast.makeText(getApplicationContext(), "Hakuna Internet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetMakundyYaKazi> call, Throwable t) {
                // Failure hides the bar silently; any list already shown from storage remains.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called by GharamaAdapter for a tapped row; the extras "kazi_id" and "kazi_name" carry the
     * category to VifaaActivity.
     */
    @Override
    public void clickMakundi(int kaziId,String kaziName) {
        Intent intent=new Intent(this, VifaaActivity.class);
        intent.putExtra("kazi_id",kaziId);
        intent.putExtra("kazi_name",kaziName);
        startActivity(intent);

    }
}
