/*
 * Shows one row per MaelezoVifaaList item, with its name, its kipimio and a quantity worked out
 * from the single int passed to the constructor. Each row reads the item's symbol and formular
 * value and applies that operation to the shared input. The result is rounded up before it is
 * shown.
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
import com.torrinor.app.models.MaelezoVifaaList;

import java.util.ArrayList;

public class VifaaMaelezoAdapterC extends RecyclerView.Adapter<VifaaMaelezoAdapterC.MyViewHolde> {
    Context _context;
    /**
     * The single input that every row's quantity is computed from; rows differ only in the
     * operation and operand stored on their item.
     */
    int _val;
    ArrayList<MaelezoVifaaList> maelezoVifaaLists = new ArrayList<>();

    public VifaaMaelezoAdapterC(VifaaMaelezo context, ArrayList<MaelezoVifaaList> maelezoVifaaLists, int val) {
        this._context = context;
        this.maelezoVifaaLists = maelezoVifaaLists;
        _val = val;
    }
    @NonNull
    @Override
    public MyViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vifaa_desc, parent, false);
        return new VifaaMaelezoAdapterC.MyViewHolde(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolde holder, int position) {
        holder.maelezo.setText(maelezoVifaaLists.get(position).getName());
        holder.vipimio.setText(maelezoVifaaLists.get(position).getKipimio());
        // Unboxed in the arithmetic below, so a null formular throws NullPointerException when the
        // row is bound.
        Float mulitplier = maelezoVifaaLists.get(position).getFormular();
        float v = 0;
        String sign = maelezoVifaaLists.get(position).getSymbol();
        // Any symbol other than "/", "*" or "+" falls through to subtraction. A null symbol throws
        // on equals.
        if (sign.equals("/")){
            // An int divided by a Float is float division, so 10 / 4 gives 2.5, not 2. A zero
            // operand gives Infinity rather than an exception.
            v = _val / mulitplier;
        }else if (sign.equals("*")){
            v = _val * mulitplier;
        }else if (sign.equals("+")){
            v = _val + mulitplier;
        }else {
            v = _val - mulitplier;
        }


        // Math.ceil rounds up and returns a double, so 2.5 is shown as "3.0", including the
        // decimal part.
        holder.hitajika.setText(""+Math.ceil(v));
    }

    @Override
    public int getItemCount() { return maelezoVifaaLists.size(); }

    public class MyViewHolde extends RecyclerView.ViewHolder{

        TextView maelezo;
        TextView vipimio;
        TextView hitajika;
        TextView formular;

        public MyViewHolde(@NonNull View itemView) {
            super(itemView);
            maelezo = itemView.findViewById(R.id.maelezo);
            vipimio = itemView.findViewById(R.id.vipimio);
            hitajika = itemView.findViewById(R.id.hitajika);
        }
    }
}
