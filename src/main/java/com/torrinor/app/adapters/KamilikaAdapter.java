/*
 * Shows GetJobsSent jobs in rows inflated from kazi_sent1, each with the job type as title and its
 * description. Tapping a row's "more" view reports that job's id to the host context through
 * KamilikaListener. The constructor casts the context to that interface, so the host must
 * implement it.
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
import com.torrinor.app.models.GetJobsSent;

import java.util.ArrayList;
import java.util.List;

public class KamilikaAdapter extends RecyclerView.Adapter<KamilikaAdapter.MyViewHolder> {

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
         * Only title, description and more are looked up; the other view fields are never assigned
         * and stay null.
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
     * Accepts any Context, but it must implement KamilikaListener, or the cast throws
     * ClassCastException.
     */
    public KamilikaAdapter(Context context, ArrayList<GetJobsSent> getJobsSents){

        this._context = context;
        this._jobs = getJobsSents;
        kamilikaListener = (KamilikaListener) _context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kazi_sent1, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        // The title shows the job type from getAina_ya_kazi.
        holder.title.setText(_jobs.get(position).getAina_ya_kazi());
        holder.description.setText(_jobs.get(position).getDescription());


        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Only the job id is handed over; the listener decides what to do with it.
               kamilikaListener.kamilikaClick( _jobs.get(position).getId());

            }
        });



    }



    @Override
    public int getItemCount() {
        return _jobs.size();
    }


    KamilikaListener kamilikaListener = null;
    /**
     * Implemented by the host to handle a job's "more" tap.
     */
    public interface KamilikaListener {
        public void kamilikaClick(int id);
    }
}
