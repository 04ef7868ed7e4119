/*
 * Lists the user's jobs with status "yes" and opens MoreKaziDescriptionActivity when one is
 * tapped. onCreate prepares the list and passes the user id from shared preferences to
 * getKaziZilizokubaliwa, which sends one asynchronous request and builds a KubaliwaAdapter from
 * the response's jobs. It uses the same API call and status as KaziZilizoKubaliwactivity but a
 * different adapter, and it reports problems with toasts. Taps come back through KubaliwaListener
 * to kubaliwaClick.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.MoreKaziDescriptionActivity;
import com.torrinor.app.adapters.KubaliwaAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetJobsSent;
import com.torrinor.app.models.GetKAziKubaliwa;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZilizoKubaliwaActivity extends AppCompatActivity implements KubaliwaAdapter.KubaliwaListener{
    private RecyclerView recyclerView;
    private KubaliwaAdapter kAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zilizo_kubaliwa);
        getSupportActionBar().setTitle("Maombi Yaliyo Kubalika");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // The layout manager is set before the request starts, so the list can draw rows as soon
        // as an adapter is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The id is read once per onCreate and then passed in, so getKaziZilizokubaliwa itself
        // does not touch shared preferences.
        int user_id = SharedPreferenceManager.getmInstance(ZilizoKubaliwaActivity.this).getUserId();
        getKaziZilizokubaliwa(user_id);
    }

    /**
     * Fetches the "yes" jobs and sets a new adapter on every successful response; an error status
     * shows its code.
     */
    public void getKaziZilizokubaliwa(int user_id) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        // The status filter "yes" is repeated in kubaliwaClick; keeping the two values equal keeps
        // the detail screen consistent with this list.
        Call<GetKAziKubaliwa>kubaliwaCall = halaApi.getKaziZilizoKubalika(user_id,"yes");
        kubaliwaCall.enqueue(new Callback<GetKAziKubaliwa>() {
            @Override
            public void onResponse(Call<GetKAziKubaliwa> call, Response<GetKAziKubaliwa> response) {
                if (response.isSuccessful()) {
                    GetKAziKubaliwa kubaliwaResponse = response.body();
                    // The cast to ArrayList succeeds only when getJobs returns an ArrayList at
                    // runtime; the adapter is built directly on that list.
                    ArrayList<GetJobsSent> kubaliwaKazi = (ArrayList<GetJobsSent>) kubaliwaResponse.getJobs();
                    kAdapter = new KubaliwaAdapter(ZilizoKubaliwaActivity.this, kubaliwaKazi);
                    recyclerView.setAdapter(kAdapter);
                } else {
                    // Only the status code is shown; for example, an unauthorised reply shows "
                    // code 401".
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }

            }

            // A failure shows its message and the list stays empty.
            @Override
            public void onFailure(Call<GetKAziKubaliwa> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void kubaliwaClick(int kaziId) {
        Intent intent = new Intent(getApplicationContext(), MoreKaziDescriptionActivity.class);
        // The job id goes under "kazi_id" and the list's status under "status", the same keys the
        // other job lists use.
        intent.putExtra("kazi_id", kaziId);
        intent.putExtra("status", "yes");
        startActivity(intent);
    }
}
