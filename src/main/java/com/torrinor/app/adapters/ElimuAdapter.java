/*
 * Binds a list of ElimuList entries to rows inflated from elimu_activity, each row showing an
 * entry's title and its elimu text. Rows have no click handling. The adapter keeps the caller's
 * list by reference, so changes to that list appear once the caller notifies the adapter.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.models.ElimuList;

import java.util.ArrayList;

public class ElimuAdapter extends RecyclerView.Adapter<ElimuAdapter.MyViewHolder>{

    ArrayList<ElimuList> _elimus = new ArrayList<>();
    Context _context;

    /**
     * The activity is kept only as a Context; nothing else is read from it.
     */
    public ElimuAdapter(FragmentActivity activity, ArrayList<ElimuList> elimus){

        _context = activity;
        _elimus = elimus;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView elimu;

        public MyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            elimu = itemView.findViewById(R.id.elimu);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Passing the parent applies its layout params, and attachToRoot false leaves it to
        // RecyclerView to add the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.elimu_activity,viewGroup ,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        myViewHolder.elimu.setText(_elimus.get(position).getElimu());
        myViewHolder.title.setText(_elimus.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return _elimus.size();
    }


}
