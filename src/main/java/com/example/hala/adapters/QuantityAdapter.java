/*
 * Shows a list of Measuments rows in a RecyclerView, each with its description, rounded total and
 * unit, and lets the user delete a row on the server. The list passed to the constructor is kept
 * by reference, so removing a row after a successful delete also changes the caller's list. The
 * description comes from the English field when the stored locale is "en" and from the other field
 * otherwise. Each delete is one asynchronous request, and the row leaves the screen only when the
 * server answers with a success status.
 */
package com.example.hala.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hala.models.Measuments;
import com.torrinor.app.R;
import com.torrinor.app.activities.ui.GetMeasumentsActivity;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.SaveBuildUpRate;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuantityAdapter extends RecyclerView.Adapter<QuantityAdapter.MyViewHolder> {

    Context _context;
    ArrayList<Measuments> _measuments = new ArrayList<>();
    /**
     * Points back at the adapter so the anonymous Retrofit callback, where this means the
     * callback, can call notifyDataSetChanged.
     */
    QuantityAdapter quantityAdapter;

    public QuantityAdapter(GetMeasumentsActivity activity, ArrayList<Measuments>  measuments){
        this._context = activity;
        this._measuments = measuments;
        quantityAdapter = this;
    }

    @NonNull
    @Override
    public QuantityAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.boq_item_summary,parent,false);
        return new QuantityAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuantityAdapter.MyViewHolder holder, int position) {


        // Any locale other than exactly "en" falls through to maelezo_ya_kazi.
        if (SharedPreferenceManager.getmInstance(_context).getLocale().equals("en")){
            holder.item.setText(_measuments.get(position).getGetMaelezo_ya_kazi_en());
        }else {
            holder.item.setText(_measuments.get(position).getMaelezo_ya_kazi());
        }

        // getTotal returns an int, so the two-decimal pattern never has a fraction to round: 42
        // shows as "42".
        DecimalFormat df2 = new DecimalFormat("#.##");
        df2.setRoundingMode(RoundingMode.UP);
        holder.qty.setText("" +df2.format(_measuments.get(position).getTotal()));
        holder.unit.setText("" + _measuments.get(position).getVipimio());

        // A new listener is set on every bind, replacing the one from the row this view showed
        // before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Measuments measumentsItem = _measuments.get(position);
                deleteCalculatedBoq( _measuments.get(position).getId(),measumentsItem);
            }
        });
    }

    private void deleteCalculatedBoq(int id, final Measuments measuments) {

        Call<SaveBuildUpRate>call = ServiceGenerator.createService(HalaApi.class).deleteBOQItem(id);
        call.enqueue(new Callback<SaveBuildUpRate>() {
            @Override
            public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                // An error status leaves the row in place and shows no message.
                if (response.isSuccessful()){

                    // Measuments does not override equals, so this removes the very instance that
                    // was clicked, not one with equal fields.
                    _measuments.remove(measuments);
                    quantityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {
                // Only a failed transport reaches here.
                Toast.makeText(_context, "No Internet", Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return _measuments.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView item;
        private ImageButton delete;
        private TextView unit;
        private TextView bei;
        private TextView qty;
        private TextView rate;
        private TextView  amount;

        /**
         * Looks each view up once per holder, so binding only has to set text and listeners.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            unit = itemView.findViewById(R.id.unit);
            delete = itemView.findViewById(R.id.delete);
            qty = itemView.findViewById(R.id.qty);
            rate = itemView.findViewById(R.id.rate);
            amount = itemView.findViewById(R.id.amount);
        }

    }
}
