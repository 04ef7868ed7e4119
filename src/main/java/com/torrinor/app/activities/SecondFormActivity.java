/*
 * Second step of a job form: collects quantity, place and region for the job named by the
 * "kazi_id" extra and sends them with the unit price. Control runs in a fixed chain. onCreate
 * starts getMikoa, and only a successful region load fills the spinner and then calls getKaziData,
 * so a stored region id can be mapped to a spinner position. mikoaList and mikoaListId are filled
 * side by side and shared with tumaKazi, which turns the selected position back into a region id.
 * A successful send opens ThirdFormActivity for the same job.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.TumaKazi;
import com.torrinor.app.models.GetKaziInfo;
import com.torrinor.app.models.GetMkoa;
import com.torrinor.app.models.MikoaList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of a job: quantity, place and region, sent for the job named by "kazi_id" with the
 * unit price "bei", then ThirdFormActivity. A job that already has these values shows them.
 */
public class SecondFormActivity extends AppCompatActivity {
    private EditText idadi, mahali;
    private Spinner mkoa;
    private Button endelea;
    ProgressBar progressBar;
    /**
     * Index-aligned; the chagua_mkoa placeholder goes last in mikoaList and has no id.
     */
    private ArrayList<String> mikoaList = new ArrayList<>();
    private ArrayList<Integer> mikoaListId = new ArrayList<>();
    /**
     * Both default to 0 when their extras are absent. bei may later be replaced by the job's
     * stored price in getKaziData.
     */
    private int kazi_id, bei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_form);

        idadi = findViewById(R.id.idadi);
        mahali = findViewById(R.id.mahali);
        mkoa = findViewById(R.id.mkoa);
        endelea = findViewById(R.id.endelea);
        progressBar = findViewById(R.id.progress);

        kazi_id = getIntent().getIntExtra("kazi_id", 0);
        bei = getIntent().getIntExtra("bei", 0);

        endelea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tumaKazi();
            }
        });
        // The job's data is loaded after the regions, so its region can be selected.
        getMikoa();
    }

    public void getMikoa() {
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetMkoa> call = service.getMkoa();
        call.enqueue(new Callback<GetMkoa>() {
            @Override
            public void onResponse(Call<GetMkoa> call, Response<GetMkoa> response) {
                // The bar is hidden here, before the job data arrives, because getKaziData does
                // not touch it.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Each region's name and id are appended at the same index, so spinner
                    // position i maps to mikoaListId.get(i) for every real region.
                    List<MikoaList> mikoa = response.body().getGetMikoa();
                    for (int i = 0; i < mikoa.size(); i++) {
                        mikoaList.add(mikoa.get(i).getRegion_name());
                        mikoaListId.add(mikoa.get(i).getRegion_id());
                    }
                    // The placeholder is appended after the loop and has no matching id, so its
                    // position equals mikoaListId.size(). For example, with 3 regions the ids fill
                    // 0 to 2 and the placeholder sits at 3.
                    mikoaList.add(getResources().getString(R.string.chagua_mkoa));
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner, mikoaList);
                    mkoa.setAdapter(adapter);
                    // The spinner starts on the placeholder until the job's saved region or the
                    // user picks a real one.
                    mkoa.setSelection(mikoaList.size() - 1);
                    // This runs only on success, so a failed region load also leaves the job's
                    // saved values unloaded.
                    getKaziData();
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetMkoa> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getKaziData() {
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetKaziInfo> call = service.getKaziData(kazi_id);
        call.enqueue(new Callback<GetKaziInfo>() {
            @Override
            public void onResponse(Call<GetKaziInfo> call, Response<GetKaziInfo> response) {
                // body() is read before the success check, but its fields are used only inside the
                // success branch.
                GetKaziInfo kazi = response.body();
                if (response.isSuccessful()) {
                    // A quantity of 0 or less counts as unset and leaves the field empty.
                    if (kazi.getIdadi() > 0) {
                        idadi.setText("" + kazi.getIdadi());
                    }
                    if (kazi.getMahali() != null) {
                        mahali.setText(kazi.getMahali());
                    }
                    // Because ids and names share indices, the index of the job's region id is its
                    // spinner position. An id not in the list keeps the placeholder selected.
                    if (mikoaListId.contains(kazi.getRegion_id())) {
                        mkoa.setSelection(mikoaListId.indexOf(kazi.getRegion_id()));
                    }
                    // An edited job arrives without "bei": it keeps its own price.
                    if (!getIntent().hasExtra("bei")) {
                        // Without this, bei would stay at the 0 default from onCreate and be sent
                        // as 0 by tumaKazi.
                        bei = kazi.getBei();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetKaziInfo> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void tumaKazi() {
        // The quantity must be a non-empty run of digits, so "-3" or "2.5" are refused before
        // Integer.parseInt runs.
        String _idadi = idadi.getText().toString().trim();
        String _mahali = mahali.getText().toString().trim();
        // getSelectedItemPosition gives -1 when nothing is selected.
        int position = mkoa.getSelectedItemPosition();
        // The placeholder (or no region list yet) has no id.
        if (_idadi.isEmpty() || !TextUtils.isDigitsOnly(_idadi) || _mahali.isEmpty()
                || position < 0 || position >= mikoaListId.size()) {
            Toast.makeText(getApplicationContext(), R.string.jaza_sehemu_zote, Toast.LENGTH_SHORT).show();
            return;
        }
        // The bar is shown only once validation passes, and both callbacks below hide it again.
        progressBar.setVisibility(View.VISIBLE);
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        // The position is turned back into a region id through mikoaListId. bei is whichever value
        // onCreate or getKaziData set last.
        Call<TumaKazi> call = service.tumaKazi1(kazi_id, Integer.parseInt(_idadi), _mahali, mikoaListId.get(position), bei);
        call.enqueue(new Callback<TumaKazi>() {
            @Override
            public void onResponse(Call<TumaKazi> call, Response<TumaKazi> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Only kazi_id is passed on. This activity is not finished, so Back returns to
                    // the filled form.
                    Intent third = new Intent(getApplicationContext(), ThirdFormActivity.class);
                    third.putExtra("kazi_id", kazi_id);
                    startActivity(third);
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TumaKazi> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
