/*
 * Lists jobs for KaziZilizoKubaliwactivity in rows inflated from kazi_sent, showing each job's
 * type, description and region name. Tapping "more" hands that job's id to the activity through
 * the KubaliwaListener nested here. The constructor casts the activity to that interface, so the
 * activity must implement it.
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
import com.torrinor.app.activities.ui.KaziZilizoKubaliwactivity;
import com.torrinor.app.models.GetJobsSent;

import java.util.List;

public class KaziKubaliwaAdapter extends RecyclerView.Adapter<KaziKubaliwaAdapter.MyViewHolder> {



    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description, more;
        TextView region_name;
        TextView idadi;
        TextView vipimio;
        TextView malipo_awamu;
        TextView mahali;
        TextView sehemu;
        TextView created_at;

        /**
         * Looks up title, description, region_name and more; the other declared views stay null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            region_name = itemView.findViewById(R.id.region_name);
            more = itemView.findViewById(R.id.more);
        }
    }

    Context _context;
    List<GetJobsSent> _jobs ;
    /**
     * Takes any List and keeps a reference to it rather than a copy.
     */
    public KaziKubaliwaAdapter(KaziZilizoKubaliwactivity kaziZilizoKubaliwactivity, List<GetJobsSent> getJobsSents){

        this._context = kaziZilizoKubaliwactivity;
        this._jobs = getJobsSents;
        // Throws ClassCastException at construction if the activity does not implement this
        // adapter's KubaliwaListener.
        kubaliwaListener = (KubaliwaListener) _context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kazi_sent, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,final int position) {

        holder.title.setText(_jobs.get(position).getAina_ya_kazi());
        holder.description.setText(_jobs.get(position).getDescription());
        // The region name is shown here because the kazi_sent layout has a region_name view.
        holder.region_name.setText(_jobs.get(position).getRegion_name());

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Reports only the job id at this row's position.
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
     * Nested in this adapter, so it is a different type from KubaliwaAdapter.KubaliwaListener; the
     * activity must implement this one.
     */
    public interface KubaliwaListener{
        public void kubaliwaClick(int id);
    }
}
