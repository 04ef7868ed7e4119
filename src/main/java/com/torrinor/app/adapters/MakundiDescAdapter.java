/*
 * Shows each MaelezoList entry as a makundi_desc row, with its vipimio text and a description
 * picked by the saved locale, and passes a tap on the row to the hosting activity. The constructor
 * casts the activity to OnCalculate, so the activity passed in must implement that interface. Each
 * tap hands calculate the row's id, the same description the row displays, its vipimio value and
 * its reference.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.MakundiDescriptionActivity;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.MaelezoList;

import java.util.ArrayList;

public class MakundiDescAdapter extends RecyclerView.Adapter<MakundiDescAdapter.MyViewHolder> {
    Context _context;
    OnCalculate onCalculate = null;
    ArrayList<MaelezoList>_maelezoList = new ArrayList<>();

    /**
     * Callback implemented by the host activity; the adapter only calls it from the row click
     * listener.
     */
    public interface OnCalculate
    {
        void calculate(int elId, String maelezo, String vipimio, String reference);
    }

    public MakundiDescAdapter(MakundiDescriptionActivity activity, ArrayList<MaelezoList> maelezoLists) {
        this._context = activity;
        this._maelezoList = maelezoLists;
        // The cast runs once, here, so an activity that does not implement OnCalculate throws
        // ClassCastException when the adapter is built rather than on the first tap.
        this.onCalculate = (OnCalculate) _context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the stored activity context; attachToRoot is false because RecyclerView
        // adds the row view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        View view = layoutInflater.inflate(R.layout.makundi_desc,parent,false);

        return new MakundiDescAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.vipimio.setText(_maelezoList.get(position).getVipimio());

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getmInstance(_context);

        String _maelezo = "";

        // Only the exact stored value "en" selects the English text; any other locale falls back
        // to getMaelezo_ya_kazi.
        if(sharedPreferenceManager.getLocale().equals("en")){
            _maelezo = _maelezoList.get(position).getMaelezo_ya_kazi_en();
        }else {
            _maelezo = _maelezoList.get(position).getMaelezo_ya_kazi();
        }
        holder.maelezo.setText(_maelezo);

        // A final copy lets the anonymous listener capture the chosen text, so the callback gets
        // exactly what the row shows.
        final String finalMaelezo = _maelezo;
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again from the list when tapped, using the position from this
                // bind, so that index must still exist in the list.
                String kipimo = _maelezoList.get(position).getVipimio();
                onCalculate.calculate(_maelezoList.get(position).getId(),finalMaelezo,kipimo,
                        _maelezoList.get(position).getReference());

            }
        });



    }

    @Override
    public int getItemCount() {
        return _maelezoList.size();
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView vipimio, maelezo;
        LinearLayout content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            vipimio = itemView.findViewById(R.id.vipimio);
            maelezo = itemView.findViewById(R.id.maelezo);
            content = itemView.findViewById(R.id.content);
        }
    }
}
