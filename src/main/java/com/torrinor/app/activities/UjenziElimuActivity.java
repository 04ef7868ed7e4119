/*
 * Fetches the building-education entries from the server once in onCreate and shows them in a
 * vertical RecyclerView, with a toast that shows either the entry count or the HTTP error code.
 */
package com.torrinor.app.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.ElimuAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.models.ElimuList;
import com.torrinor.app.models.GetElimu;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UjenziElimuActivity extends AppCompatActivity {
    RecyclerView recyclerview;
    ElimuAdapter eAdapter;
    List<ElimuList> elimuList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ujenzi_elimu);
        getSupportActionBar().setTitle("Elimu ya Ujenzi");
        recyclerview= findViewById(R.id.recyclerview);
        // Tells RecyclerView that item changes do not change its own size, which lets it skip some
        // layout passes.
        recyclerview.setHasFixedSize(true);
        // A LinearLayoutManager without an orientation argument lays items out vertically.
        LinearLayoutManager layoutManager= new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(layoutManager);

        Toast.makeText(getApplicationContext(),"  ",Toast.LENGTH_LONG).show();

        HalaApi service= ServiceGenerator.createService(HalaApi.class);
        // Asynchronous: the list stays empty until the callback sets an adapter.
        service.getElimu().enqueue(new Callback<GetElimu>() {
            @Override
            public void onResponse(Call<GetElimu> call, Response<GetElimu> response) {
              if (response.isSuccessful()) {
                List<ElimuList> elimuLists= response.body().getElimus();
                // Example: 4 entries produce a toast showing "  4".
                Toast.makeText(getApplicationContext(),"  "+elimuLists.size(),Toast.LENGTH_LONG).show();
                // The adapter's constructor takes an ArrayList, so the returned List is cast to
                // ArrayList.
                eAdapter= new ElimuAdapter(UjenziElimuActivity.this,(ArrayList<ElimuList>)elimuLists);
                recyclerview.setAdapter(eAdapter);
              } else {
                Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
              }

            }

            @Override
            public void onFailure(Call<GetElimu> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }
}
