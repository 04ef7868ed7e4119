/*
 * Lists ShopsList entries in list_product rows showing shop name, district, location and phone,
 * and passes a tap on the row to the host activity. The ShopActivity given to the constructor is
 * cast to DukaListener. A tap calls dukaClick with the shop's id, its name and its user id, each
 * read from the list at tap time.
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
import com.torrinor.app.activities.ShopActivity;
import com.torrinor.app.models.ShopsList;

import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {
    Context _context;
    ArrayList<ShopsList>_shops =new ArrayList<>();
    DukaListener dukaListener = null;
    /**
     * Implemented by the host activity, which receives enough of the shop to act on it without
     * another lookup in the list.
     */
    public interface DukaListener{
        void dukaClick(int id, String shopName, int userId);
    }

    public ShopAdapter(ShopActivity activity, ArrayList<ShopsList> allShops) {
        this._context = activity;
        this._shops = allShops;

        // Casting here throws ClassCastException at construction if the activity does not
        // implement DukaListener.
        this.dukaListener = (DukaListener) _context;
    }

    @NonNull
    @Override
    public ShopAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_product, parent, false);

        return new ShopAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopAdapter.MyViewHolder holder, final int position) {

        holder.shop_name.setText(_shops.get(position).getShop_name());
        holder.wilaya.setText(_shops.get(position).getDistrict());

        // The "  / " separator is part of the location view's own text, not of the layout.
        holder.location.setText("  / " +_shops.get(position).getLocation());


        // A "0" is placed before the stored phone value as text; a stored value of 712000000 is
        // displayed as "0712000000".
        holder.phone.setText("0"+_shops.get(position).getPhone());

        // The whole content layout is the tap target, not a single button.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    dukaListener.dukaClick(_shops.get(position).getId(),_shops.get(position).getShop_name(),_shops.get(position).getUser_id());
            }
        });

    }

    @Override
    public int getItemCount() {

        return _shops.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView shop_name,wilaya,location,mkoa,phone;

        RelativeLayout content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            shop_name = itemView.findViewById(R.id.shop_name);
            wilaya = itemView.findViewById(R.id.wilaya);
            location = itemView.findViewById(R.id.location);
            content = itemView.findViewById(R.id.content);
            phone = itemView.findViewById(R.id.phone);
        }
    }
}
