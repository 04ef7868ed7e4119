/*
 * Shows full details of one job. The job id and a status string come from the intent, and the user
 * id comes from SharedPreferenceManager. All three are passed to HalaApi.getKaziInfo. On a
 * successful reply, each field of GetKaziInfo is copied into its own TextView; an error status or
 * a network failure shows a snackbar anchored on the mahali view instead.
 */
package com.torrinor.app.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetKaziInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreKaziDescriptionActivity extends AppCompatActivity {

    private TextView title;
    private TextView description;
    private TextView mahali;

    private TextView created_at;
    private TextView sehemu;
    private TextView region_name;
    private TextView malipo_awamu;
    private TextView jumla_bei;
    private TextView vipimio;
    private TextView idadi;
    private TextView more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_kazi_description);
        getSupportActionBar().setTitle("Maelezo Zaidi Ya Kazi");
        title = findViewById(R.id.title);
        created_at = findViewById(R.id.created_at);
        description = findViewById(R.id.description);
        sehemu = findViewById(R.id.sehemu_name);
        // The total price is shown in the view with id malipo_name, while malipo_awamu has a view
        // of the same name.
        jumla_bei = findViewById(R.id.malipo_name);
        malipo_awamu = findViewById(R.id.malipo_awamu);
        region_name = findViewById(R.id.region_name);
        vipimio = findViewById(R.id.vipimio);
        idadi = findViewById(R.id.idadi);
        mahali = findViewById(R.id.mahali);
        more = findViewById(R.id.more);

        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        // A missing kazi_id extra reads as 0 and is still sent to the server.
        int kazi_id = getIntent().getIntExtra("kazi_id", 0);
        // status is null if the caller did not set it, and is passed on to the request unchanged.
        String status = getIntent().getStringExtra("status");
        getMoreDesc(user_id, kazi_id, status);
    }

    public void getMoreDesc(int user_id, int kazi_id, String status){
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetKaziInfo> call = halaApi.getKaziInfo(kazi_id, user_id, status);
        call.enqueue(new Callback<GetKaziInfo>() {
            @Override
            public void onResponse(Call<GetKaziInfo> call, Response<GetKaziInfo> response) {
                // The body is read before the status check; it is null on an error status, but it
                // is only used inside the success branch.
                GetKaziInfo kaziInfo = response.body();

                // An error status shows its code, as a failure shows its message.
                if (response.isSuccessful()) {
                    created_at.setText(kaziInfo.getCreated_at());
                    title.setText(kaziInfo.getKazi_name());
                    sehemu.setText(kaziInfo.getSehemu_name());
                    malipo_awamu.setText(kaziInfo.getMalipo_awamu());
                    description.setText(kaziInfo.getDescription());
                    region_name.setText(kaziInfo.getRegion_name());
                    vipimio.setText(kaziInfo.getVipimio_name());
                    // Numbers are joined with an empty string so that setText gets text. Passed as
                    // an int, setText would treat the number as a string resource id.
                    jumla_bei.setText(kaziInfo.getJumla_bei() + "");
                    idadi.setText(kaziInfo.getIdadi() + "");
                    mahali.setText(kaziInfo.getMahali());
                } else {
                    Snackbar.make(mahali, " code " + response.code(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetKaziInfo> call, Throwable t) {
                // Uses the throwable's message as the snackbar text.
                Snackbar.make(mahali, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
