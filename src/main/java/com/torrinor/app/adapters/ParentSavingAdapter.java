/*
 * Builds a two-level list: each GetSavings entry becomes a top_save_layout row with its title and
 * a nested RecyclerView showing that entry's items through a SavingAdapter. Every bind creates a
 * new LinearLayoutManager and SavingAdapter for the nested list. The stored context is cast back
 * to SavedVifaaActivity because SavingAdapter's constructor requires one.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.SavedVifaaActivity;

import java.util.ArrayList;

public class ParentSavingAdapter extends RecyclerView.Adapter<ParentSavingAdapter.MyViewHolder> {
    Context _context;
    private ArrayList<GetSavings>_getSaving = new ArrayList<>();
    public ParentSavingAdapter(SavedVifaaActivity activity, ArrayList<GetSavings> getSavings) {
        this._context = activity;
        this._getSaving = getSavings;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.top_save_layout,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.title.setText(_getSaving.get(position).getMaelezo_ya_kazi());

        // Because the child's layout manager and adapter are replaced on each bind, a recycled row
        // shows only the items of the position now bound to it.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        // The cast works because this adapter's constructor accepts only a SavedVifaaActivity as
        // its context.
        holder.recyclerView.setAdapter(new SavingAdapter((SavedVifaaActivity) _context,_getSaving.get(position).getItems()));


    }

    @Override
    public int getItemCount() {
        return _getSaving.size();
    }

    /**
     * Holds the title and the nested list view for one group row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        RecyclerView recyclerView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }
}
