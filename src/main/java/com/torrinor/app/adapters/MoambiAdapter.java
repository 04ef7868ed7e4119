/*
 * Lists GetMaombiList entries, one maobli_list_activity row each, filling its text views from the
 * item and wiring two image buttons back to the host activity. The activity passed to the
 * constructor is cast to MaombiListener: an ondoa tap calls maombiClick and a rekebisha tap calls
 * rekebishaClick, each with the item's id. The constructor keeps the caller's list itself, so
 * later changes to it appear once the caller notifies the adapter.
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
import com.torrinor.app.activities.MaombiKujengaActivity;
import com.torrinor.app.models.GetMaombiList;

import java.util.ArrayList;
import java.util.List;

public class MoambiAdapter extends RecyclerView.Adapter<MoambiAdapter.MyHolderView> {
    Context _context;
    List<GetMaombiList> _maombiList = new ArrayList<>();
    MaombiListener mListerner = null;

      /**
       * Implemented by the host activity; both methods receive only the item id, read from the
       * list at tap time.
       */
      public interface MaombiListener{
        void maombiClick(int id);
        void rekebishaClick(int id);

    }

    public MoambiAdapter(MaombiKujengaActivity maombiKujengaActivity, List<GetMaombiList> allMaombiList) {
        this._context = maombiKujengaActivity;
        this._maombiList = allMaombiList;
        // Casting here makes construction fail with ClassCastException if the activity does not
        // implement MaombiListener.
        this.mListerner = (MaombiListener) _context;
    }

    @NonNull
    @Override
    public MyHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the parent's context, and attachToRoot stays false so RecyclerView can add
        // the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(R.layout.maobli_list_activity,parent,false);

        return new MyHolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolderView holder, final int position) {

        holder.title.setText(_maombiList.get(position).getMaelezo());
        // Concatenating with an empty string converts the value to a String first, so the
        // CharSequence overload of setText is the one called.
        holder.idadi.setText(""+_maombiList.get(position).getVyumba());
        holder.mahali_ulipo.setText(_maombiList.get(position).getMahali());
        holder.mkoa.setText(_maombiList.get(position).getRegion_name());
        holder.maelezo.setText(_maombiList.get(position).getMaelezo());
        holder.tarehe.setText(_maombiList.get(position).getCreated_at());

        // The ondoa button reports through maombiClick.
        holder.ondoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListerner.maombiClick(_maombiList.get(position).getId());
            }
        });

        // The rekebisha button uses the separate rekebishaClick callback, passing the same id.
        holder.rekebisha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListerner.rekebishaClick(_maombiList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {

        return _maombiList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public class MyHolderView extends RecyclerView.ViewHolder{
        TextView title;
        TextView idadi;
        TextView mahali_ulipo;
        TextView mkoa;
        TextView maelezo;
        TextView  tarehe;
        ImageButton ondoa,rekebisha;

        public MyHolderView(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            idadi = itemView.findViewById(R.id.idadi);

            mkoa = itemView.findViewById(R.id.mkoa);
            mahali_ulipo = itemView.findViewById(R.id.mahali_ulipo);
            maelezo = itemView.findViewById(R.id.maelezo);
            tarehe = itemView.findViewById(R.id.tarehe);
            ondoa = itemView.findViewById(R.id.ondoa);
            rekebisha = itemView.findViewById(R.id.rekebisha);

        }
    }
}
