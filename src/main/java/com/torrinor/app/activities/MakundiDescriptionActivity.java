/*
 * Shows the description entries for one work category. The category id and name arrive as intent
 * extras; the name becomes the action bar title, and the id is sent to HalaApi to fetch the
 * entries. The entries fill a RecyclerView through MakundiDescAdapter. That adapter calls back
 * into calculate, which opens CalculateActivity for the chosen entry.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.MakundiDescAdapter;
import com.torrinor.app.config.GetMakundyYaKaziDesc;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.models.MaelezoList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakundiDescriptionActivity extends AppCompatActivity implements MakundiDescAdapter.OnCalculate {
    private RecyclerView recyclerView;
    MakundiDescAdapter makundiDescAdapter;
    ProgressBar progressBar;
    TextView kazi_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makundi_description);
        recyclerView = findViewById(R.id.recyclerview);
        kazi_name = findViewById(R.id.kazi_name);
        progressBar = findViewById(R.id.progress);

        // A missing kazi_id extra reads as 0, and that 0 is still sent to the server.
        int kazi_id = getIntent().getIntExtra("kazi_id", 0);
        String kaziName = getIntent().getStringExtra("kazi_name");
        // The caller must supply kazi_name: getStringExtra returns null when the extra is absent,
        // and toUpperCase would then throw.
        getSupportActionBar().setTitle(kaziName.toUpperCase());
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getDesc(kazi_id);
    }

    public void getDesc(int kaziId) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetMakundyYaKaziDesc> call = halaApi.getMakundiDesc(kaziId);
        call.enqueue(new Callback<GetMakundyYaKaziDesc>() {
            @Override
            public void onResponse(Call<GetMakundyYaKaziDesc> call, Response<GetMakundyYaKaziDesc> response) {
                // The spinner is hidden first so that it stops on success and on error status
                // alike; onFailure hides it too.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    List<MaelezoList> mMaelezoList = response.body().getMaelezo_ya_kazi();
                    // The adapter expects an ArrayList, so this cast holds only if the
                    // deserialised list is an ArrayList. A new adapter replaces any previous one.
                    makundiDescAdapter = new MakundiDescAdapter(MakundiDescriptionActivity.this, (ArrayList<MaelezoList>) mMaelezoList);
                    recyclerView.setAdapter(makundiDescAdapter);
                } else {
                    // A non-success HTTP status shows only its numeric code.
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetMakundyYaKaziDesc> call, Throwable t) {
               // A network failure just hides the spinner and shows no message, leaving the list
               // empty.
               progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void calculate(int maelezo_id, String maelezo, String unit, String reference) {
        // Each argument goes under a key of the same name, which is how CalculateActivity is
        // expected to read them back.
        Intent intent = new Intent(MakundiDescriptionActivity.this, CalculateActivity.class);
        intent.putExtra("maelezo_id", maelezo_id);
        intent.putExtra("maelezo", maelezo);
        intent.putExtra("unit", unit);
        intent.putExtra("reference", reference);
        startActivity(intent);
    }
}
