/*
 * Lists the requests the logged-in user has sent, using the user id stored in
 * SharedPreferenceManager, and fills a RecyclerView through MoambiAdapter. The adapter reports two
 * actions back through MaombiListener. maombiClick deletes a request on the server, then
 * relaunches this activity so the list is fetched again. rekebishaClick opens TumamaombiActivity
 * with the request id.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.adapters.MoambiAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.DeleteMaombi;
import com.torrinor.app.models.GetMaombiList;
import com.torrinor.app.models.GetMaombiSent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaombiKujengaActivity extends AppCompatActivity implements MoambiAdapter.MaombiListener {
    private RecyclerView recyclerview;
    private MoambiAdapter mAdapter;
    /**
     * Starts empty and is replaced by the server's list on a successful fetch; it is not read
     * elsewhere in this class.
     */
    private List<GetMaombiList> maombiList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maombi_kujenga);
        getSupportActionBar().setTitle("Maombi Niliyo Tuma");
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The user id comes from preferences rather than the intent, so this screen relies on the
        // session stored at sign-in.
        int user_id = SharedPreferenceManager.getmInstance(this).getUserId();
        getData(user_id);

    }

    public void getData(int user_id){
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<GetMaombiSent> call = halaApi.getAllmaombi(user_id);

        call.enqueue(new Callback<GetMaombiSent>() {
            @Override
            public void onResponse(Call<GetMaombiSent> call, Response<GetMaombiSent> response) {
                if (response.isSuccessful()) {
                    // getRequests is read only after isSuccessful, because the body is null for
                    // error statuses.
                    List<GetMaombiList> maombi = response.body().getRequests();
                    maombiList = maombi;
                    // A new adapter is built on every successful fetch rather than updating the
                    // existing one.
                    mAdapter = new MoambiAdapter(MaombiKujengaActivity.this, maombi);
                    recyclerview.setAdapter(mAdapter);
                } else {
                    Snackbar.make(recyclerview, " code " + response.code(), Snackbar.LENGTH_SHORT).show();
                }
            }

            // A network failure is ignored: no message appears and the list stays empty.
            @Override
            public void onFailure(Call<GetMaombiSent> call, Throwable t) {

            }
        });

    }

    @Override
    public void maombiClick(int id) {
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        // The delete call needs both the current user id and the request id the adapter passed in.
        Call<DeleteMaombi> call = halaApi.deleteMaombi(user_id, id);
        call.enqueue(new Callback<DeleteMaombi>() {
            @Override
            public void onResponse(Call<DeleteMaombi> call, Response<DeleteMaombi> response) {
                // Success needs both a 2xx status and a true status flag in the body. A 2xx reply
                // with a false flag matches neither branch, so nothing is shown.
                if (response.isSuccessful() && response.body().isStatus()) {
                    Snackbar.make(recyclerview, "Imeondolewa Kikamilifu", Snackbar.LENGTH_SHORT).show();
                    // Finishing and then restarting with the same intent reloads the list from the
                    // server, so the removed request disappears.
                    finish();
                    startActivity(getIntent());
                } else if (!response.isSuccessful()) {
                    Snackbar.make(recyclerview, " code " + response.code(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteMaombi> call, Throwable t) {
                Snackbar.make(recyclerview, t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void rekebishaClick(int id){
        Intent i = new Intent(getApplicationContext(), TumamaombiActivity.class);
        // The request id is sent under the key kazi_id, which is the key TumamaombiActivity reads.
        i.putExtra("kazi_id", id);
        startActivity(i);
    }
}
