/*
 * Shows accepted jobs for ZilizoKubaliwaActivity in rows inflated from kazi_sent1, each with the
 * job type and its description. Tapping "more" sends that job's id to the activity through the
 * KubaliwaListener nested in this adapter. The constructor casts the activity to that interface,
 * so the activity must implement it.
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
import com.torrinor.app.activities.ui.ZilizoKubaliwaActivity;
import com.torrinor.app.models.GetJobsSent;

import java.util.ArrayList;
import java.util.List;

public class KubaliwaAdapter extends RecyclerView.Adapter<KubaliwaAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description, more;
        TextView region_name;
        TextView jumla_bei;
        TextView idadi;
        TextView vipimio;
        TextView malipo_awamu;
        TextView mahali;
        TextView sehemu;
        TextView created_at;

        /**
         * Only title, description and more are looked up; the remaining view fields stay null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            more = itemView.findViewById(R.id.more);
        }
    }

    Context _context;
    List<GetJobsSent> _jobs ;
    /**
     * The parameter must be an ArrayList, but it is stored by reference as a List, without
     * copying.
     */
    public KubaliwaAdapter(ZilizoKubaliwaActivity zilizoKubaliwaActivity, ArrayList<GetJobsSent> getJobsSents){

        this._context = zilizoKubaliwaActivity;
        this._jobs = getJobsSents;
        // Throws ClassCastException if ZilizoKubaliwaActivity does not implement this adapter's
        // KubaliwaListener.
        kubaliwaListener = (KubaliwaListener) _context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // kazi_sent1 has no region_name view being bound, so rows show only title and description.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kazi_sent1, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {

        holder.title.setText(_jobs.get(position).getAina_ya_kazi());
        holder.description.setText(_jobs.get(position).getDescription());

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Reads the id at tap time from the row position captured when the row was bound.
               kubaliwaListener.kubaliwaClick(_jobs.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return _jobs.size();
    }

    KubaliwaListener kubaliwaListener = null;
    /**
     * A separate type from KaziKubaliwaAdapter.KubaliwaListener, even though both share the same
     * name and method.
     */
    public interface KubaliwaListener{
        public void kubaliwaClick(int id);
    }
}
