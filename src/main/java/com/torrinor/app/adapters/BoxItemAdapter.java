/*
 * Lists items numbered from 1, each showing a description in the stored language with its unit in
 * brackets. Tapping a row records its position in SharedPreferenceManager and refreshes the list.
 * It then hands the item's id, unit and label to the hosting activity, which must implement
 * OnBoqClickListener.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.BuildUpRateItemsActivity;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetBoqItems;

import java.util.ArrayList;

public class BoxItemAdapter extends RecyclerView.Adapter<BoxItemAdapter.MyViewHolder> {
    ArrayList<GetBoqItems> _getBoqItems;
    Context _context;
    int i;
    /**
     * Position of the last tapped row, -1 until the first tap; it is also saved to preferences on
     * each tap.
     */
    private int selected_position = -1;
    OnBoqClickListener onBoqClickListener = null;
    ArrayList<View> views = new ArrayList<>();

    public BoxItemAdapter(BuildUpRateItemsActivity activity, ArrayList<GetBoqItems> getBoqItems) {
        this._getBoqItems = getBoqItems;
        this._context = activity;
        // The activity must implement OnBoqClickListener, or this cast throws ClassCastException.
        this.onBoqClickListener = (OnBoqClickListener)_context;
        i =0;
    }

    @Override
    public BoxItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makundi, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BoxItemAdapter.MyViewHolder holder, final int position) {
        String kipimio, label;
        String locale = SharedPreferenceManager.getmInstance(_context).getLocale();
        kipimio = _getBoqItems.get(position).getKipimio();
        label = locale.equals("sw") ? _getBoqItems.get(position).getMaelezo() : _getBoqItems.get(position).getMaelezo_en();

         // Each distinct row layout is added once, and recycled holders reuse their layout, so the
         // list grows only with the number of holders created.
         if (!views.contains(holder.relativeLayout)){
             views.add(holder.relativeLayout);
         }

        i = position;
        holder.serial.setText(""+(++i));
        holder.maelezo.setText(label+" ("+kipimio+")");

        // The saved index comes from the holder's current layout position, while the item data
        // come from the position captured at bind time.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_position = holder.getLayoutPosition();
                SharedPreferenceManager.getmInstance(_context).setItemPos(selected_position);
                // Rebinds every row, whereas a tap on the description text below refreshes only
                // its own row.
                notifyDataSetChanged();

                onBoqClickListener.getSubItem(_getBoqItems.get(position).getId(), _getBoqItems.get(position).getKipimio(), label);

            }
        });

        holder.maelezo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = holder.getLayoutPosition();
                SharedPreferenceManager.getmInstance(_context).setItemPos(selected_position);
                notifyItemChanged(position);
                onBoqClickListener.getSubItem(_getBoqItems.get(position).getId(), _getBoqItems.get(position).getKipimio(), label);

            }
        });
    }

    @Override
    public int getItemCount() {
        return _getBoqItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView maelezo;
        TextView serial;
        RelativeLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.parent);
            serial = itemView.findViewById(R.id.serial);
            maelezo = itemView.findViewById(R.id.kazi_name);
        }
    }

    /**
     * Callback the hosting activity provides; it receives the tapped item's id, its unit and its
     * label in the current language.
     */
    public interface OnBoqClickListener{
        void getSubItem(int id, String kipimio, String label);
    }
}
