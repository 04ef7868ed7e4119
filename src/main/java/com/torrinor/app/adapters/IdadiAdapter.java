/*
 * Shows MakundiList groups for IdadiActivity as rows from the makundi layout, with the name next
 * to a one-based serial. Tapping a name calls back to the activity through OnClickKundi with that
 * group's id and name. The constructor casts the activity to OnClickKundi, so the activity must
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
import com.torrinor.app.activities.IdadiActivity;
import com.torrinor.app.models.MakundiList;

import java.util.ArrayList;

public class IdadiAdapter extends RecyclerView.Adapter<IdadiAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView kazi_name;
        TextView serial;

        public MyViewHolder(View itemView) {
            super(itemView);

            kazi_name = itemView.findViewById(R.id.kazi_name);
            serial = itemView.findViewById(R.id.serial);

        }
    }

    Context _context;
    ArrayList<MakundiList> _makundi ;

    public IdadiAdapter(IdadiActivity idadiActivity, ArrayList<MakundiList> makundiLists) {

        this._context = idadiActivity;
        this._makundi = makundiLists;
        // The cast throws ClassCastException if IdadiActivity does not implement OnClickKundi.
        onClickKundi = (OnClickKundi) _context;

    }

    /**
     * Overwritten on every bind, so it carries no state between rows.
     */
    int currentPosition;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the stored activity context instead of the parent's; the parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(_context).inflate(R.layout.makundi, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        holder.kazi_name.setText(_makundi.get(position).getEl_name());
        currentPosition = position;
        // Adds one to the position to make a serial: position 0 displays "1", and position 9
        // displays "10".
        currentPosition++;
        // Concatenating turns the int into text, so setText does not treat it as a string resource
        // id.
        holder.serial.setText("" + currentPosition);
        holder.kazi_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sends the id and name of the item at this row's position, read when the tap
                // happens.
                onClickKundi.clickKundi(_makundi.get(position).getEl_id(),_makundi.get(position).getEl_name() );

            }
        });
    }

    @Override
    public int getItemCount() {
        return _makundi.size();
    }


    OnClickKundi onClickKundi = null;


    /**
     * Host activities implement this to receive the chosen group; jina is the displayed name.
     */
    public interface OnClickKundi {
        void clickKundi(int id, String jina);
    }
}
