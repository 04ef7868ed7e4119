/*
 * Shows the current user's measurement records in a list locked to landscape. onCreate fixes the
 * orientation, sets up the RecyclerView and starts one asynchronous request keyed by the user id
 * from shared preferences. A successful response becomes a QuantityAdapter, an error status shows
 * its code, and a transport failure shows a fixed "No Internet" toast.
 */
package com.torrinor.app.activities.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hala.adapters.QuantityAdapter;
import com.example.hala.models.Measuments;
import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMeasumentsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_measuments);
        // Requesting landscape can make the system recreate the activity, which runs onCreate
        // again and sends the request again.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        recyclerView = findViewById(R.id.recyclerview);
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter's
        // contents, so setting a new adapter does not resize the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getMeasuments();
    }

    private void getMeasuments() {
        int user_id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        HalaApi halaApi = ServiceGenerator.createService(HalaApi.class);
        Call<List<Measuments>>listCall = halaApi.getMeasuments(user_id);
        listCall.enqueue(new Callback<List<Measuments>>() {
            @Override
            public void onResponse(Call<List<Measuments>> call, Response<List<Measuments>> response) {
               if(response.isSuccessful()){
                   // Each successful response builds a new adapter that replaces any previous one,
                   // rather than updating the old list.
                   ArrayList<Measuments>measments = (ArrayList<Measuments>)response.body();
                   QuantityAdapter adapter = new QuantityAdapter(GetMeasumentsActivity.this,measments);
                   recyclerView.setAdapter(adapter);
               } else {
                   // Only the status code is shown; for example, a not-found reply shows " code
                   // 404".
                   Toast.makeText(GetMeasumentsActivity.this.getApplicationContext(), " code " + response.code(), Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void onFailure(Call<List<Measuments>> call, Throwable t) {
                // Every failure, whatever its cause, is reported with this same fixed text.
                Toast.makeText(GetMeasumentsActivity.this.getApplicationContext(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
