/*
 * Lists build-up rate items, taken from a local cache exposed by the ViewModel when it has rows
 * and from the server otherwise. A server fetch shows the items at once and writes each one into
 * the cache, and the observer redraws the list whenever the cached rows it receives are not empty.
 * Typing in the search box queries the server on each change; clearing it restores the cached rows
 * or, with none, fetches again. A swipe empties the cache and fetches afresh, and tapping an item
 * opens BuildUpRatesSubItemsActivity for it.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrinor.app.R;
import com.torrinor.app.adapters.BoxItemAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetBoqItems;
import com.torrinor.app.offline.Entity.BuildUpRateEntity;
import com.torrinor.app.offline.ViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuildUpRateItemsActivity extends AppCompatActivity implements BoxItemAdapter.OnBoqClickListener {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SearchView searchView;
    private SwipeRefreshLayout swipe;
    private ViewModel viewModel;
    /**
     * Holds the last list the observer delivered. Clearing the search and refreshing both read it,
     * so it decides whether they use the cache or the network.
     */
    List<BuildUpRateEntity>_buildUpRateEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boq_items);
        getSupportActionBar().setTitle(R.string.zabuni_ujenzi);

        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progress);
        searchView = findViewById(R.id.search);
        swipe = findViewById(R.id.swipe);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        viewModel = ViewModelProviders.of(this).get(ViewModel.class);
        // An empty delivery leaves the current adapter and the progress bar untouched.
        viewModel.getBurItems().observe(this, new Observer<List<BuildUpRateEntity>>() {
            @Override
            public void onChanged(List<BuildUpRateEntity> buildUpRateEntities) {
                _buildUpRateEntities = buildUpRateEntities;
                if (_buildUpRateEntities.size() > 0){
                    ArrayList<GetBoqItems>getBoqItems = new ArrayList<>();
                    progressBar.setVisibility(View.GONE);
                    for (int i=0; i < _buildUpRateEntities.size(); i++){
                        // Copies id, maelezo, maelezo_en and kipimio from each cached row, the
                        // same mapping used in the two places below.
                        getBoqItems.add(new GetBoqItems(_buildUpRateEntities.get(i).getId(),_buildUpRateEntities.get(i).getMaelezo(),
                                _buildUpRateEntities.get(i).getMaelezo_en(), _buildUpRateEntities.get(i).getKipimio()));
                    }
                    recyclerView.setAdapter(new BoxItemAdapter(BuildUpRateItemsActivity.this,getBoqItems));
                }
            }
        });
        // With no cached rows in hand, falls back to the network fetch, which also fills the
        // cache.
        if (_buildUpRateEntities.size() > 0){
            ArrayList<GetBoqItems>getBoqItems = new ArrayList<>();

            for (int i=0; i < _buildUpRateEntities.size(); i++){
                getBoqItems.add(new GetBoqItems(_buildUpRateEntities.get(i).getId(),_buildUpRateEntities.get(i).getMaelezo(),
                        _buildUpRateEntities.get(i).getMaelezo_en(), _buildUpRateEntities.get(i).getKipimio()));
            }
            recyclerView.setAdapter(new BoxItemAdapter(this,getBoqItems));
        }else {
            getBoqItems();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView, so searching is driven by text
                // changes alone.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke sends its own request, and searchItems drops replies to older
                // queries.
                if (!newText.isEmpty()){
                    searchItems(newText);
                } else if (_buildUpRateEntities.size() > 0){
                    ArrayList<GetBoqItems>getBoqItems = new ArrayList<>();
                    for (int i=0; i < _buildUpRateEntities.size(); i++){
                        getBoqItems.add(new GetBoqItems(_buildUpRateEntities.get(i).getId(),_buildUpRateEntities.get(i).getMaelezo(),
                                _buildUpRateEntities.get(i).getMaelezo_en(), _buildUpRateEntities.get(i).getKipimio()));
                    }
                    recyclerView.setAdapter(new BoxItemAdapter(BuildUpRateItemsActivity.this,getBoqItems));
                }else {
                    getBoqItems();
                }
                return  false;
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list first means an empty search during the refresh goes to the
                // network rather than to the rows just deleted.
                _buildUpRateEntities.clear();
                viewModel.deleteItems();
                getBoqItems();
                // Runs as soon as the request is queued, so the swipe indicator stops before the
                // fetch ends and the progress bar shows the fetch instead.
                swipe.setRefreshing(false);
            }
        });
    }

    private void searchItems(String newText) {

        // The stored locale is sent with the query so results come back for the current language.
        String locale = SharedPreferenceManager.getmInstance(getApplicationContext()).getLocale();
        Call<List<GetBoqItems>>call = ServiceGenerator.createService(HalaApi.class).searchBoqItem(newText,locale);
        call.enqueue(new Callback<List<GetBoqItems>>() {
            @Override
            public void onResponse(Call<List<GetBoqItems>> call, Response<List<GetBoqItems>> response) {
                // Search results replace the adapter but are never written to the cache. An answer
                // to a query since changed (or cleared) is dropped.
                if (!newText.equals(searchView.getQuery().toString())) {
                    return;
                }
                if (response.isSuccessful()) {
                    ArrayList<GetBoqItems> getBoqItems = (ArrayList<GetBoqItems>) response.body();
                    recyclerView.setAdapter(new BoxItemAdapter(BuildUpRateItemsActivity.this,getBoqItems));
                } else {
                    Toast.makeText(getApplicationContext(),"Hakuna In ternet",Toast.LENGTH_LONG).show();
                }
                // A stale reply returns before this line and leaves the progress bar as it was.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<List<GetBoqItems>> call, Throwable t) {
                // Shows the toast for any query, current or not, and leaves the list as it was.
                Toast.makeText(getApplicationContext(),"Hakuna In ternet",Toast.LENGTH_LONG).show();

            }
        });
    }

    private void getBoqItems() {
        // Shown until either callback below hides it.
        progressBar.setVisibility(View.VISIBLE);
        ServiceGenerator.getmInstance(getApplicationContext());
        Call<List<GetBoqItems>> call = ServiceGenerator.createService(HalaApi.class).getBoqItem();
        call.enqueue(new Callback<List<GetBoqItems>>() {
            @Override
            public void onResponse(Call<List<GetBoqItems>> call, Response<List<GetBoqItems>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()){
                    ArrayList<GetBoqItems> getBoqItems = (ArrayList<GetBoqItems>) response.body();
                    recyclerView.setAdapter(new BoxItemAdapter(BuildUpRateItemsActivity.this,getBoqItems));
                    // Inserts every fetched item with one call each. A refresh clears the cache
                    // first through deleteItems.
                    for (int i =0; i < getBoqItems.size(); i++){
                        BuildUpRateEntity buildUpRateEntity = new BuildUpRateEntity(getBoqItems.get(i).getId(),getBoqItems.get(i).getMaelezo(),
                                getBoqItems.get(i).getMaelezo_en(),getBoqItems.get(i).getKipimio());
                        viewModel.insertBld(buildUpRateEntity);
                    }
                }else {
                    progressBar.setVisibility(View.GONE);
                    // The toast shows the HTTP status code, for example " code 500".
                    Toast.makeText(getApplicationContext()," code "+ response.code(), Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<GetBoqItems>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Hakuna Internet",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void getSubItem(int id,String kipimio,String name) {
        Intent subItem = new Intent(getApplicationContext(), BuildUpRatesSubItemsActivity.class);
        subItem.putExtra("kipimio",kipimio);
        subItem.putExtra("id",id);
        subItem.putExtra("name",name);
        startActivity(subItem);

    }
}
