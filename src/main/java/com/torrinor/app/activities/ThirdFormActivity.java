/*
 * Loads the job record for the kazi_id given in the intent into two text fields, and sends the
 * edited values back when tuma is tapped. onCreate reads the id, wires the button and starts the
 * fetch. getKaziTumwa fills the fields and sendData reads them, both through Retrofit calls that
 * run in the background and answer on the main thread. Every outcome is shown in a Snackbar that
 * stays until it is dismissed, and a successful send offers an action that opens Main2Activity.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.TumaKazi;
import com.torrinor.app.models.GetKaziInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThirdFormActivity extends AppCompatActivity{
    private EditText kazi_mda,kiasi_malipo;
    private Button tuma;
    /**
     * Set once in onCreate and read by both requests, so a send always goes to the same record
     * that was loaded.
     */
    int kazi_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_third_form);

        getSupportActionBar().setTitle(R.string.mapendekezo);

        kazi_mda = findViewById(R.id.kazi_mda);
        kiasi_malipo = findViewById(R.id.kiasi_malipo);
        tuma = findViewById(R.id.tuma);

        Intent intent = getIntent();
        // If the extra is missing the id is 0, and both the fetch and any later send still go out
        // with 0.
        kazi_id = intent.getIntExtra("kazi_id", 0);

        tuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendData();
            }
        });

        // The fetch finishes later, so a response that arrives after the user has typed replaces
        // that text.
        getKaziTumwa(kazi_id);
    }

    /**
     * Reads both fields at click time, so empty fields are sent as empty strings. The kazi_mda
     * text goes out as mapendekezo and the kiasi_malipo text as mafao, and tumaKazi2 takes them in
     * the order id, mafao, mapendekezo.
     */
    public void sendData(){
        String mapendekezo = kazi_mda.getText().toString();
        String mafao = kiasi_malipo.getText().toString();

        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<TumaKazi>call =service.tumaKazi2(kazi_id, mafao, mapendekezo);

        // The send is asynchronous, so tapping tuma again before a reply queues a second identical
        // request.
        call.enqueue(new Callback<TumaKazi>() {
            @Override
            public void onResponse(Call<TumaKazi> call, Response<TumaKazi> response) {
                // An error status shows its code, with no way on to the home screen.
                if (response.isSuccessful()) {
                    TumaKazi resp = response.body();
                    String msg = resp.getMessage();
                    // The action button starts Main2Activity on top of this screen without
                    // finishing it.
                    Snackbar snackbar = Snackbar
                            .make(tuma, msg, Snackbar.LENGTH_INDEFINITE).setAction(R.string.done, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent second =  new Intent(getApplicationContext(), Main2Activity.class);
                                    startActivity(second);
                                }
                            });

                    snackbar.show();
                } else {
                    Snackbar.make(tuma, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }
            }

            @Override
            public void onFailure(Call<TumaKazi> call, Throwable t) {
                // The throwable's message is shown unchanged as the Snackbar text.
                String msg = t.getMessage();
                Snackbar snackbar = Snackbar
                        .make(tuma, msg, Snackbar.LENGTH_INDEFINITE);

                snackbar.show();
            }
        });
    }

    /**
     * Asks getKaziData for the record by id; only a successful status writes into the fields.
     */
    public void getKaziTumwa(int id){
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetKaziInfo> call = service.getKaziData(id);
        call.enqueue(new Callback<GetKaziInfo>() {
            @Override
            public void onResponse(Call<GetKaziInfo> call, Response<GetKaziInfo> response) {
                GetKaziInfo kaziTumwa = response.body();
                // kazi_mda gets the description and kiasi_malipo gets getMalipo_awamu, the same
                // pairing sendData reads back. An error status shows its code.
                if (response.isSuccessful()) {
                    kazi_mda.setText(kaziTumwa.getDescription());
                    kiasi_malipo.setText(kaziTumwa.getMalipo_awamu());
                } else {
                    Snackbar.make(kazi_mda, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }
            }

            @Override
            public void onFailure(Call<GetKaziInfo> call, Throwable t) {
                String msg = t.getMessage();
                Snackbar snackbar = Snackbar
                        .make(kazi_mda, msg, Snackbar.LENGTH_INDEFINITE);

                snackbar.show();
            }
        });
    }
}
