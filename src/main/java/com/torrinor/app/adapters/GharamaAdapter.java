/*
 * Lists MakundiList groups as numbered rows inflated from makundi, with each group's name beside a
 * serial that starts at 1. Tapping a name passes that group's id and name to the hosting
 * GharamaActivity through the MakunduClick interface. The constructor casts the activity to
 * MakunduClick, so the activity must implement it.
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
import com.torrinor.app.activities.GharamaActivity;
import com.torrinor.app.models.MakundiList;

import java.util.ArrayList;

public class GharamaAdapter extends RecyclerView.Adapter<GharamaAdapter.MyViewHolder> {


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView kazi_name;
        TextView serial;

        public MyViewHolder(View itemView) {
            super(itemView);

            kazi_name = itemView.findViewById(R.id.kazi_name);
            serial = itemView.findViewById(R.id.serial);


        }
    }

    ArrayList<MakundiList> _makundiList = new ArrayList<>();
    Context _context;

    public GharamaAdapter(GharamaActivity gharamaActivity, ArrayList<MakundiList> makundiList) {

        this._context = gharamaActivity;
        this._makundiList = makundiList;
        // Throws ClassCastException at construction if the activity does not implement
        // MakunduClick.
        makunduClick = (MakunduClick) _context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makundi, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * A scratch value overwritten on every bind; after binding it holds only the serial of the
     * last row bound.
     */
    int currentPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {


        currentPosition = position;
        // Turns the zero-based position into a one-based serial: position 0 shows "1", and
        // position 4 shows "5".
        currentPosition++;
        // An int passed straight to setText would be read as a string resource id, so it is first
        // concatenated into text.
        holder.serial.setText("" + currentPosition);
        holder.kazi_name.setText(_makundiList.get(position).getEl_name());

        holder.kazi_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the name view reacts to taps; the serial does not.
                makunduClick.clickMakundi(_makundiList.get(position).getEl_id(), _makundiList.get(position).getEl_name());

            }
        });


    }


    @Override
    public int getItemCount() {
        return _makundiList.size();
    }

    MakunduClick makunduClick = null;

    /**
     * Implemented by the host activity; jina receives the group name shown in the row.
     */
    public interface MakunduClick {
        void clickMakundi(int id, String jina);
    }


}
