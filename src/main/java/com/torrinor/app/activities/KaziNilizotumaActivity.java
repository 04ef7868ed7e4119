/*
 * Lists the jobs the signed-in user has sent, loaded from HalaApi into a KaziSentAdapter. The
 * adapter calls back through KaziListner: a delete request goes to the server and, if it succeeds,
 * the screen restarts so it reloads the list. An edit request opens TumakaziActivity with the
 * job's id.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.KaziSentAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.DeleteKazi;
import com.torrinor.app.models.GetJobsSent;
import com.torrinor.app.models.GetKAziSent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements KaziSentAdapter.KaziListner because the adapter is given this activity and reports
 * row actions through onKaziDelete and rekebishaListener.
 */
public class KaziNilizotumaActivity extends AppCompatActivity implements KaziSentAdapter.KaziListner {

    private RecyclerView recyclerview;
    private  KaziSentAdapter kAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kazi_nilizotuma);
        getSupportActionBar().setTitle(R.string.kazi_nilizotuma);

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The user id is read from shared preferences here and again in onKaziDelete.
        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();

        getKaziSent(user_id);
    }

    @Override
    public void onKaziDelete(int kaziId) {
        // Sends the stored user id together with the job's id, so the request is tied to this
        // user.
        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<DeleteKazi> call =service.deleteKazi(user_id, kaziId);
        call.enqueue(new Callback<DeleteKazi>() {
            @Override
            public void onResponse(Call<DeleteKazi> call, Response<DeleteKazi> response) {
                // After a successful delete the screen finishes and restarts with the same intent,
                // so the new instance reloads the list. The getKaziSent call after that runs on
                // the instance that is closing. An error status shows its code.
                if(!response.isSuccessful()){
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                } else if(response.body().isStatus()){
                    // A successful response whose status is false does nothing and shows no
                    // message.
                    finish();
                    startActivity(getIntent());
                    getKaziSent(user_id);
                }

            }

            @Override
            public void onFailure(Call<DeleteKazi> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Every request passes the literal "no" as its second argument.
     */
    public  void getKaziSent(int user_id){

        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetKAziSent> call = service.getKAziSent(user_id,"no");
        call.enqueue(new Callback<GetKAziSent>() {
            @Override
            public void onResponse(Call<GetKAziSent> call, Response<GetKAziSent> response) {

                // The adapter is rebuilt from the full response list on every load; an error status
                // shows its code, and the list stays empty.
                if (response.isSuccessful()) {
                    // The adapter receives the response's jobs list as is, so an empty list shows
                    // an empty screen.
                    List<GetJobsSent> jobsList = response.body().getJobs();
                    kAdapter = new KaziSentAdapter(KaziNilizotumaActivity.this, jobsList);
                    recyclerview.setAdapter(kAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetKAziSent> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    //Listener for rekebisha kazi;
    @Override
    public void rekebishaListener(int kaziId) {

        // Opens TumakaziActivity, the same screen KaziGroupActivity uses for sending a job, with
        // the job id in the "kazi_id" extra.
        Intent intent = new Intent(getApplicationContext(), TumakaziActivity.class);
        intent.putExtra("kazi_id", kaziId);
        startActivity(intent);
    }
}
