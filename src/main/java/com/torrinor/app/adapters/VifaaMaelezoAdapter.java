/*
 * Shows MaelezoVifaaList entries in vifaa_desc rows, with a name picked by the saved locale and
 * the kipimio value; the rows take no clicks.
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
import com.torrinor.app.activities.VifaaMaelezo;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.MaelezoVifaaList;

import java.util.ArrayList;

public class VifaaMaelezoAdapter extends RecyclerView.Adapter<VifaaMaelezoAdapter.MyViewHolder> {
    Context _context;
    ArrayList<MaelezoVifaaList>maelezoVifaaLists = new ArrayList<>();

    /**
     * Keeps the activity as context and keeps the caller's list itself.
     */
    public VifaaMaelezoAdapter(VifaaMaelezo activity, ArrayList<MaelezoVifaaList> maelezoVifaaLists) {
        this._context = activity;
        this.maelezoVifaaLists = maelezoVifaaLists;
    }

    @NonNull
    @Override
    public VifaaMaelezoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity context passed to the constructor, not the parent's.
        LayoutInflater layoutInflater = LayoutInflater.from(_context);

        View view = layoutInflater.inflate(R.layout.vifaa_desc,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VifaaMaelezoAdapter.MyViewHolder holder, int position) {

        String maelezoText = "";
        String formulaText = "";

        // The locale is read from preferences on each bind, and only "en" selects getName_en; any
        // other value uses getName.
        if(SharedPreferenceManager.getmInstance(_context).getLocale().equals("en")){
            maelezoText = maelezoVifaaLists.get(position).getName_en();
            holder.maelezo.setText(maelezoText);
        }else {
            maelezoText = maelezoVifaaLists.get(position).getName();
            holder.maelezo.setText(maelezoText);
        }

        // The unit text is set the same way for both locales.
        holder.vipimio.setText(maelezoVifaaLists.get(position).getKipimio());
        formulaText = maelezoVifaaLists.get(position).getSymbol();

    }

    @Override
    public int getItemCount() {
        return maelezoVifaaLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView maelezo,vipimio,formular,hitajika;

        /**
         * Looks up the row's views once per inflated row so binds can reuse them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            maelezo = itemView.findViewById(R.id.maelezo);
            vipimio = itemView.findViewById(R.id.vipimio);
            hitajika = itemView.findViewById(R.id.hitajika);
        }
    }
}
