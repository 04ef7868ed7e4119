/*
 * Shows a list of BuildUpSummary rows. Each row has a description picked by the saved locale, its
 * unit, a price rounded to at most two decimals with a " Tsh" suffix, and a delete button.
 * Pressing delete sends a delete request for that row's id through the Retrofit HalaApi service.
 * The same object is removed from the shared list, and the adapter refreshed, only when the server
 * answers with a success code. A failed call leaves the list as it was and shows a short toast.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.BuildUpSummary;
import com.torrinor.app.models.SaveBuildUpRate;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuildUpSummaryAdapter extends RecyclerView.Adapter<BuildUpSummaryAdapter.MyViewHolder> {


    /**
     * The constructor replaces this initial list with the caller's list, so the adapter and its
     * caller share one list and removals made here are visible to the caller.
     */
    ArrayList<BuildUpSummary> _buildUpSummaries = new ArrayList<>();
    private Context _context;

    public BuildUpSummaryAdapter(Context context, ArrayList<BuildUpSummary> buildUpSummaries){

        this._buildUpSummaries = buildUpSummaries;
        this._context = context;
        // Kept so the asynchronous callback in deleteItem can refresh this adapter after a
        // removal.
        buildUpSummaryAdapter = this;

    }



    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView item;
        private TextView unit;
        private TextView bei;
        private ImageButton delete;

        public MyViewHolder(View itemView) {
            super(itemView);

            item = itemView.findViewById(R.id.item);
            unit = itemView.findViewById(R.id.unit);
            bei = itemView.findViewById(R.id.bei);
            delete = itemView.findViewById(R.id.delete);

        }
    }
    BuildUpSummaryAdapter buildUpSummaryAdapter;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.build_summary, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // A saved locale of "en" shows the English description; any other locale value falls back
        // to the other description.
        if(SharedPreferenceManager.getmInstance(_context).getLocale().equals("en")) {
            holder.item.setText("" + _buildUpSummaries.get(position).getMaelezo_en());
        }else{
            holder.item.setText(_buildUpSummaries.get(position).getMaelezo());
        }

        holder.unit.setText(""+ _buildUpSummaries.get(position).getKipimio());
        // "#.##" prints at most two decimals, drops trailing zeros and adds no grouping
        // separators, while UP rounds away from zero: 1234.561 becomes "1234.57" and 12.0 becomes
        // "12".
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.UP);
        String price = df.format(_buildUpSummaries.get(position).getBei());
        holder.bei.setText(price+" Tsh");

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BuildUpSummary buildUpSummary = _buildUpSummaries.get(position);

                // Both the id and the object itself are passed: the id goes to the server, and the
                // object is used later to remove the row.
                deleteItem(_buildUpSummaries.get(position).getId(),buildUpSummary);
            }
        });
    }

    private void deleteItem(int id , BuildUpSummary buildUpSummary) {

        // Each delete builds its own service instance; the request carries only the item id.
        Call<SaveBuildUpRate> call = ServiceGenerator.createService(HalaApi.class).deleteRateItem(id);

        call.enqueue(new Callback<SaveBuildUpRate>() {
            @Override
            public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                if(response.isSuccessful()){
                    // ArrayList.remove(Object) removes by equals rather than by index, so the row
                    // taken out is the one whose delete was pressed.
                    _buildUpSummaries.remove(buildUpSummary);
                    // Redraws every row, which also rebinds each delete listener with the row's
                    // current position.
                    buildUpSummaryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {

                // Every transport failure ends up here, not only a missing connection, and the
                // list is left untouched.
                Toast.makeText(_context, "No Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return _buildUpSummaries.size();
    }


}
