/*
 * Computes a measured quantity for one work description and posts it to the server. The launching
 * intent supplies the description, a unit ("m", "m2" or "m3"), an optional reference string and a
 * description id; the unit decides which input rows are hidden, and the reference relabels the
 * second dimension. Typing in the count field re-parses the visible fields, multiplies them and
 * writes the product into jumla. The done button sends jumla's text with the stored user id and
 * the description id, and on success moves to IdadiActivity and closes this screen.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.SaveBuildUpRate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalculateActivity extends AppCompatActivity {
    TextView title;
    EditText urefu;
    EditText upana;
    EditText kimo;
    EditText jumla;
    EditText idadi;
    TextView upana_;
    Button done;
    String _unit;
    LinearLayout rcontainer;
    LinearLayout ucontainer;
    LinearLayout icontainer;
    LinearLayout kcontainer;
    /**
     * These fields keep the last parsed inputs and product between keystrokes, so a failed parse
     * leaves jumla showing the previous total.
     */
    float total = 0;
    float _urefu = 0;
    float _upana = 0;
    float _idadi = 0;
    float kina = 0;
    private ProgressBar progressBar;
    /**
     * Read from the "maelezo_id" extra, default 0, and sent with every save.
     */
    private int maelezoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        getSupportActionBar().setTitle(R.string.calaculation);

        title = findViewById(R.id.title);
        done = findViewById(R.id.done);
        urefu = findViewById(R.id.urefu);
        upana = findViewById(R.id.upana);
        kimo = findViewById(R.id.kimo);
        upana_ = findViewById(R.id.upana_);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        rcontainer = findViewById(R.id.rcontainer);
        ucontainer = findViewById(R.id.ucontainer);
        kcontainer = findViewById(R.id.kcontainer);
        icontainer = findViewById(R.id.icontainer);
        idadi = findViewById(R.id.idadi);
        jumla = findViewById(R.id.jumla);

        String maelezo = getIntent().getStringExtra("maelezo");
        _unit = getIntent().getStringExtra("unit");
        String refs = getIntent().getStringExtra("reference");
        maelezoId=getIntent().getIntExtra("maelezo_id",0);

        // Square metres use length, width-like dimension and count; the reference only changes the
        // label of that second dimension.
        if (_unit.equals("m2")) {
            if (refs != null) {
                if (refs.equals("M2 kimo")) {
                    upana_.setText(R.string.kimo);
                } else if (refs.equals("M2 upana")) {
                    upana_.setText(R.string.upana);
                } else if (refs.equals("M2 mzingo")) {
                    upana_.setText(R.string.mzingo_mean_girth);
                } else if (refs.equals("M2 kimo pande2")) {
                    upana_.setText(R.string.kimo_jumla_pande_mbili);
                } else if (refs.equals("M2 kimo pande3")) {
                    upana_.setText(R.string.kimo_jumla_pande_mbili);
                } else if (refs.equals("M2 ulalo")) {
                    upana_.setText("Ulalo wa mabati");
                } else {
                    upana_.setText(R.string.upana);
                }
            }

            // The depth row is hidden, so m2 totals never read kimo.
            kcontainer.setVisibility(View.GONE);


        }
        // Linear metres need only length and count, so width and depth rows are hidden.
        if (_unit.equals("m")) {
            ucontainer.setVisibility(View.GONE);
            kcontainer.setVisibility(View.GONE);
        }
        // For cubic metres all four rows stay visible; a null or unmatched reference labels the
        // second dimension as kimo.
        if (_unit.equals("m3")) {
            if (refs != null) {
                if (refs.equals("M3 unene")) {
                    upana_.setText(R.string.unene);
                } else if (refs.equals("M3 kimo")) {
                    upana_.setText(R.string.upana);
                } else if (refs.equals("M3 ulalo")) {
                    upana_.setText(R.string.ulalo);
                } else {
                    upana_.setText(R.string.kimo);
                }
            } else {
                upana_.setText(R.string.kimo);
            }
        }

        title.setText(maelezo);
        // The total is recomputed only when the count text changes; editing length or width
        // afterwards leaves jumla unchanged until the count is edited again.
        idadi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Example: urefu 4, upana 2.5, idadi 3 gives 4 × 2.5 × 3 = 30.0.
                    if (_unit.equals("m2")) {
                        kcontainer.setVisibility(View.GONE);
                        _urefu = Float.parseFloat(urefu.getText().toString());
                        _upana = Float.parseFloat(upana.getText().toString());
                        _idadi = Float.parseFloat(idadi.getText().toString());
                        total = _urefu * _upana * _idadi;
                    }
                    // Example: idadi 5, urefu 3 gives 15.0.
                    if (_unit.equals("m")) {
                        ucontainer.setVisibility(View.GONE);
                        kcontainer.setVisibility(View.GONE);
                        _idadi = Float.parseFloat(idadi.getText().toString());
                        _urefu = Float.parseFloat(urefu.getText().toString());
                        total = _idadi * _urefu;
                    }
                    if (_unit.equals("m3")) {
                        _urefu = Float.parseFloat(urefu.getText().toString());
                        kina = Float.parseFloat(kimo.getText().toString());
                        // Count is parsed as an integer here, so "2.5" throws and the previous
                        // total is kept; e.g. urefu 2, upana 1.5, idadi 4, kimo 0.2 gives 2.4.
                        _idadi = Integer.parseInt(idadi.getText().toString());
                        _upana = Float.parseFloat(upana.getText().toString());
                        total = _urefu * _upana * _idadi * kina;
                    }
                } catch (NumberFormatException e) {
                    // incomplete or empty input: keep the previous total
                    return;
                }
                // Concatenation with an empty string renders the float, e.g. 30.0 becomes "30.0".
                jumla.setText("" + total);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMesuments();

            }
        });

    }

    /**
     * Posts whatever jumla holds, including a value typed over the computed one. Empty text or
     * text that is no number asks to fill in the fields and sends nothing.
     */
    private void saveMesuments(){
        // The bar is shown before validation, so each exit path below must hide it again.
        progressBar.setVisibility(View.VISIBLE);
        int userId = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        float amount;
        try {
            // Trimming lets " 12.5 " parse as 12.5; a value typed over the computed one is sent as
            // is.
            amount = Float.parseFloat(jumla.getText().toString().trim());
        } catch (NumberFormatException e) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), R.string.jaza_sehemu_zote, Toast.LENGTH_SHORT).show();
            return;
        }
        HalaApi halaApi=ServiceGenerator.createService(HalaApi.class);
        // The user id comes from shared preferences, not from the intent.
        Call<SaveBuildUpRate> call=halaApi.saveMeasuments(userId, maelezoId, amount);

        call.enqueue(new Callback<SaveBuildUpRate>() {
            @Override
            public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()){
                    SaveBuildUpRate rate =response.body();
                    // Success shows the server message, then finish removes this screen so back
                    // does not return to the filled form.
                    Toast.makeText(getApplicationContext(), rate.getMsg(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), IdadiActivity.class));
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(), "Kuna errors", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
