/*
 * Lists the user's jobs with status "ondoa" and opens MoreKaziDescriptionActivity when one is
 * tapped. onCreate prepares the list and passes the user id from shared preferences to
 * getKaziZuiliwa, which sends one asynchronous request. That method turns the response's jobs into
 * a ZuiliwaAdapter. The adapter reports taps through the ZilizozuiliwaListener interface this
 * activity implements, and zuiliwaClick forwards the job id with the same "ondoa" status.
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
import com.torrinor.app.adapters.ZuiliwaAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetJobsSent;
import com.torrinor.app.models.GetKaziZilizozuiliwa;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZilizoZuiliwaActity extends AppCompatActivity implements ZuiliwaAdapter.ZilizozuiliwaListener{

    private RecyclerView recyclerView;
    private ZuiliwaAdapter zAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zilizo_zuiliwa_actity);
        getSupportActionBar().setTitle("Maombi yaliyo Kataliawa");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        // The layout manager is set before any adapter exists, so rows can be drawn as soon as the
        // response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The id is read once in onCreate and passed as an argument, which lets getKaziZuiliwa be
        // called again with any id.
        int user_id = SharedPreferenceManager.getmInstance(ZilizoZuiliwaActity.this).getUserId();

        getKaziZuiliwa(user_id);
    }

    /**
     * Fetches the "ondoa" jobs and sets a new adapter on every successful response; an error status
     * shows its code.
     */
    public void getKaziZuiliwa(int user_id) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        // "ondoa" is the status filter, and zuiliwaClick sends the same string so that the detail
        // screen matches this list.
        Call<GetKaziZilizozuiliwa>zuiliwaCall = halaApi.getZilizoZuiliwa(user_id,"ondoa");
        zuiliwaCall.enqueue(new Callback<GetKaziZilizozuiliwa>() {
            @Override
            public void onResponse(Call<GetKaziZilizozuiliwa> call, Response<GetKaziZilizozuiliwa> response) {
                if (response.isSuccessful()) {
                    GetKaziZilizozuiliwa zuiliwaResponse =response.body();
                    // The cast requires getJobs to return an ArrayList at runtime; the adapter is
                    // then built on that list as is.
                    ArrayList<GetJobsSent> zuiliwaKazi =(ArrayList<GetJobsSent>)zuiliwaResponse.getJobs();
                    zAdapter = new ZuiliwaAdapter(ZilizoZuiliwaActity.this, zuiliwaKazi);
                    recyclerView.setAdapter(zAdapter);
                } else {
                    // Only the status code is shown; for example, a forbidden reply shows " code
                    // 403".
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            // A failure shows its message and the list stays empty.
            @Override
            public void onFailure(Call<GetKaziZilizozuiliwa> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void zuiliwaClick(int kaziId) {
        // Unlike the other job lists, this intent uses the activity as its context rather than the
        // application context.
        Intent intent = new Intent(this,MoreKaziDescriptionActivity.class);
        intent.putExtra("kazi_id",kaziId);
        intent.putExtra("status", "ondoa");
        startActivity(intent);
    }
}
