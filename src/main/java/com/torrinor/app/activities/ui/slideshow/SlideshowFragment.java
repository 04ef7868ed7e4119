/*
 * Shows a list fetched from the server through Retrofit in a RecyclerView. onCreateView only
 * inflates the layout and finds the list. onStart configures the list and sends a new request each
 * time the fragment starts, so every successful response rebuilds the list with a fresh adapter.
 * Errors and failures are reported as toasts.
 */
package com.torrinor.app.activities.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.adapters.ElimuAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.models.ElimuList;
import com.torrinor.app.models.GetElimu;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlideshowFragment extends Fragment {

    private SlideshowViewModel slideshowViewModel;
    private ElimuAdapter eAdapter;
    private List<ElimuList> elimuList = new ArrayList<>();
    private RecyclerView recyclerview;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        slideshowViewModel =
                ViewModelProviders.of(this).get(SlideshowViewModel.class);
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);
        recyclerview = root.findViewById(R.id.recyclerview);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tells the RecyclerView its own size does not depend on its content, letting it skip full
        // layout passes when the adapter changes.
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        Call<GetElimu> call = ServiceGenerator.createService(HalaApi.class).getElimu();
        // Retrofit runs these callbacks on the main thread. A failure or an error status only
        // shows its message, while the fragment is still attached, and the list keeps whatever it
        // showed before.
        call.enqueue(new Callback<GetElimu>() {
            @Override
            public void onResponse(Call<GetElimu> call, Response<GetElimu> response) {
                // A successful status is taken to carry a body with the list; each success
                // replaces the adapter rather than updating the old one.
                if (response.isSuccessful()) {
                    GetElimu getElimu = response.body();
                    List<ElimuList> elimus = getElimu.getElimus();
                    eAdapter = new ElimuAdapter(getActivity(), (ArrayList<ElimuList>) elimus);
                    recyclerview.setAdapter(eAdapter);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetElimu> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
