/*
 * Lists the jobs sent by the user for KaziNilizotumaActivity in kazi_sent rows, each showing type,
 * description and region, with three actions. Delete and edit pass the job id to the activity
 * through KaziListner, which performs the removal or editing. "More" starts
 * MoreKaziDescriptionActivity directly, with the id in the "kazi_id" extra. The adapter never
 * changes its list itself, so after a delete the activity has to update the list and notify the
 * adapter.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.KaziNilizotumaActivity;
import com.torrinor.app.activities.MoreKaziDescriptionActivity;
import com.torrinor.app.models.GetJobsSent;

import java.util.ArrayList;
import java.util.List;

public class KaziSentAdapter extends RecyclerView.Adapter<KaziSentAdapter.MyViewHolder> {

    /**
     * Callbacks the host activity implements for the row actions this adapter does not handle
     * itself.
     */
    public interface KaziListner {
       public void onKaziDelete(int id);

        /**
         * Called with the job id when the edit button is pressed.
         */
        void rekebishaListener(int id);
    }

    /**
     * Set in the constructor from the activity; it is null before that.
     */
    private KaziListner mKaziListener = null;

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
        ImageButton delete;
        ImageButton edit;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            region_name = itemView.findViewById(R.id.region_name);
            delete = itemView.findViewById(R.id.delete);
            more = itemView.findViewById(R.id.more);
            edit = itemView.findViewById(R.id.edit);
        }
    }

    /**
     * Replaced by the caller's list in the constructor, so both share one list.
     */
    List<GetJobsSent> _jobs = new ArrayList<>();
    Context _context;

    public KaziSentAdapter(KaziNilizotumaActivity activity, List<GetJobsSent> getJobsSents) {

        this._context = activity;
        this._jobs = getJobsSents;
        // Throws ClassCastException if KaziNilizotumaActivity does not implement KaziListner.
        mKaziListener = (KaziListner) _context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kazi_sent, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        holder.title.setText(_jobs.get(position).getAina_ya_kazi());
        holder.description.setText(_jobs.get(position).getDescription());
        holder.region_name.setText(_jobs.get(position).getRegion_name());


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Leaves the row in place; any removal happens in the activity.
               mKaziListener.onKaziDelete(_jobs.get(position).getId());
            }
        });

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The context is the activity, so startActivity needs no new-task flag.
                Intent intent = new Intent(_context, MoreKaziDescriptionActivity.class);

                // Put as an int, so the receiving activity must read "kazi_id" as an int extra.
                intent.putExtra("kazi_id",_jobs.get(position).getId());
                _context.startActivity(intent);

            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              // Editing is delegated to the activity with only the job id.
              mKaziListener.rekebishaListener(_jobs.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return _jobs.size();
    }


}
