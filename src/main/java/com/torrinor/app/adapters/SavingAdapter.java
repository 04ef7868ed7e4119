/*
 * Displays GetItems entries, each in a saving_view row holding the vifaa name, the required amount
 * and its kipimio; ParentSavingAdapter builds one per saved group, and the rows take no clicks.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.SavedVifaaActivity;
import com.torrinor.app.models.GetItems;

import java.util.ArrayList;
import java.util.List;

public class SavingAdapter extends RecyclerView.Adapter<SavingAdapter.MyViewHolder> {

    Context _context;
    List<GetItems>_getSaving = new ArrayList<>();

    /**
     * Keeps the list it is given; ParentSavingAdapter passes each group's getItems() result.
     */
    public SavingAdapter(SavedVifaaActivity activity, List<GetItems> allSavings) {
        this._context = activity;
        this._getSaving = allSavings;
    }

    @NonNull
    @Override
    public SavingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.saving_view,parent,false);

        return new SavingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavingAdapter.MyViewHolder holder, int position) {

        // Math.ceil rounds the needed amount up to a whole number but returns a double, so 3.2 is
        // shown as "4.0" and 4.0 stays "4.0".
        holder.hitajika.setText(""+(Math.ceil(_getSaving.get(position).getVifaa_hitajika())));
        holder.vifaa.setText(_getSaving.get(position).getVifaa());
        holder.kipimio.setText(_getSaving.get(position).getKipomio());

    }

    @Override
    public int getItemCount() {

        return _getSaving.size();
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView vifaa;
        private TextView hitajika;
        private TextView kipimio;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            vifaa = itemView.findViewById(R.id.vifaa);
            hitajika = itemView.findViewById(R.id.hitajika);
            kipimio = itemView.findViewById(R.id.kipimio);
        }
    }
}
