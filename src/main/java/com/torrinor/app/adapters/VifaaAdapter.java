/*
 * Lists VifaaList entries, reusing the makundi_desc row layout, with a locale-chosen description
 * and the kipimio value. A row tap sends the item's id and the displayed description to the host
 * activity through VifaaListener. The VifaaActivity passed in is cast to that interface when the
 * adapter is built.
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
import com.torrinor.app.activities.VifaaActivity;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.VifaaList;

import java.util.ArrayList;

public class VifaaAdapter extends RecyclerView.Adapter<VifaaAdapter.MyViewHolder> {
    Context _context;
    ArrayList<VifaaList>_vifaaList = new ArrayList<>();
    VifaaListener  vifaaListener = null;

    public interface VifaaListener{
        /**
         * Implemented by the host activity; it receives the id and the description text in the
         * current locale.
         */
        void clickVifaa(int id, String maelezo);
    }


    public VifaaAdapter(VifaaActivity activity, ArrayList<VifaaList> allVifaa) {
        this._context = activity;
        this._vifaaList = allVifaa;
        // A host that does not implement VifaaListener fails here with ClassCastException.
        this.vifaaListener = (VifaaListener) _context;
    }

    @NonNull
    @Override
    public VifaaAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Shares the makundi_desc layout with MakundiDescAdapter, so that layout must keep the
        // content, maelezo and vipimio ids both adapters look up.
        View view = layoutInflater.inflate(R.layout.makundi_desc, parent, false);

        return new VifaaAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VifaaAdapter.MyViewHolder holder, final int position) {


        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getmInstance(_context);
        String maelezo = "";
        // Only the exact stored value "en" selects getMaelezo_ya_kazi_en; every other locale uses
        // getMaelezo_ya_kazi.
        if(sharedPreferenceManager.getLocale().equals("en")){

            maelezo = _vifaaList.get(position).getMaelezo_ya_kazi_en();
            holder.maelezo.setText(maelezo);
        }else {

            maelezo = _vifaaList.get(position).getMaelezo_ya_kazi();
            holder.maelezo.setText(maelezo);
        }

        holder.kipimio.setText(_vifaaList.get(position).getKipimio());
        // A final copy lets the click listener capture the same text the row shows.
        final String finalMaelezo = maelezo;
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                vifaaListener.clickVifaa(_vifaaList.get(position).getId(), finalMaelezo);

            }
        });



    }

    @Override
    public int getItemCount() {

        return _vifaaList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView maelezo,kipimio;

        LinearLayout content;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            content= itemView.findViewById(R.id.content);
            maelezo = itemView.findViewById(R.id.maelezo);
            // The kipimio field is bound to the layout's vipimio view, the id defined by the
            // shared makundi_desc layout.
            kipimio = itemView.findViewById(R.id.vipimio);
        }
    }
}
