/*
 * Shows GetJobsSent entries as kazi_sent1 rows with title, description and region name. Tapping a
 * row's "more" view hands that job's id to the hosting context through ZilizozuiliwaListener. The
 * context given to the constructor serves both as the Android context and as the click receiver,
 * so it has to implement that interface.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.models.GetJobsSent;

import java.util.ArrayList;
import java.util.List;

public class ZuiliwaAdapter extends RecyclerView.Adapter<ZuiliwaAdapter.MyViewHolder> {
    Context _context;
    List<GetJobsSent> _jobs = new ArrayList<>();
    ZilizozuiliwaListener zilizozuiliwaListener = null;


    public ZuiliwaAdapter(Context context, ArrayList<GetJobsSent> jobs) {
        this._context = context;
        this._jobs = jobs;
        // The cast throws ClassCastException right here if the supplied context does not implement
        // ZilizozuiliwaListener. The adapter therefore fails at construction, not at the first
        // click.
        this.zilizozuiliwaListener = (ZilizozuiliwaListener) _context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kazi_sent1, parent, false);
        return new ZuiliwaAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ZuiliwaAdapter.MyViewHolder holder, final int position) {
        holder.title.setText(_jobs.get(position).getAina_ya_kazi());
        holder.description.setText(_jobs.get(position).getDescription());
        holder.region_name.setText(_jobs.get(position).getRegion_name());
        // A fresh listener is set on every bind. When a holder is recycled, the new one replaces
        // the handler of the row it showed before.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound. After the list changes, rows
                // must be rebound for a click to report the id of the item actually shown.
                zilizozuiliwaListener.zuiliwaClick(_jobs.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() { return _jobs.size(); }

    /**
     * Only the five views looked up in the constructor are assigned. The remaining fields stay
     * null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        TextView title;
        TextView region_name;
        TextView more;
        ImageButton delete;
        TextView idadi;
        TextView vipimio;
        TextView sehemu;
        TextView malipo_awamu;
        TextView created_at;
        ImageButton rekebisha;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.description);
            title = itemView.findViewById(R.id.title);
            region_name = itemView.findViewById(R.id.region_name);
            delete = itemView.findViewById(R.id.delete);
            // The assignment casts to TextView, so the view with id more in kazi_sent1 must be a
            // TextView or a subclass. Otherwise a ClassCastException is thrown while the holder is
            // created.
            more = itemView.findViewById(R.id.more);
        }
    }

    /**
     * Implemented by the context passed to the adapter. It receives the id of the job whose "more"
     * view was tapped.
     */
    public interface ZilizozuiliwaListener{
        void zuiliwaClick(int id);
    }
}
