/*
 * Shows GetJobsSent entries as kazi_sent1 rows with the work type and description, and passes a
 * tap on the row's "more" view to the context as a ShugulikiwaListener, with the job's id. Unlike
 * the other adapters this one accepts any Context, so the constructor's cast is the only check
 * that the caller implements the listener.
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

public class ShugulikiwaAdapter extends RecyclerView.Adapter<ShugulikiwaAdapter.MyViewHolder> {
    Context _context;
    List<GetJobsSent>_jobs;
    ShugulikiwaListener shugulikiwaListener = null;

    /**
     * Implemented by the Context given to the constructor; it receives only the job id.
     */
    public interface ShugulikiwaListener{

        void shugulikiwaClick(int id);
    }


    /**
     * Takes an ArrayList but stores it as a List; the list itself is kept, not copied.
     */
    public ShugulikiwaAdapter(Context context, ArrayList<GetJobsSent> allJobs) {

        this._context = context;
        this._jobs  = allJobs;

        // Any Context that does not implement ShugulikiwaListener fails here with
        // ClassCastException.
        this.shugulikiwaListener = (ShugulikiwaListener) _context;
    }

    @NonNull
    @Override
    public ShugulikiwaAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.kazi_sent1, parent, false);

        return new ShugulikiwaAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShugulikiwaAdapter.MyViewHolder holder, final int position) {

        holder.title.setText(_jobs.get(position).getAina_ya_kazi());
        holder.description.setText(_jobs.get(position).getDescription());

        // Only the "more" view is clickable; the id comes from the list at tap time.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shugulikiwaListener.shugulikiwaClick(_jobs.get(position).getId());

            }
        });

    }

    @Override
    public int getItemCount() {

        return _jobs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView title;

        TextView more,description;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);

            more = itemView.findViewById(R.id.more);
        }
    }
}
