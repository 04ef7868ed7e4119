/*
 * Shows ProductList entries as product rows with name, formatted price and quantity, plus an edit
 * button. The button is shown only when the shop user id stored in SharedPreferenceManager equals
 * the stored user id. Tapping it starts EditProductActivity with the product's id under the
 * "product_id" extra. No listener interface is used: navigation starts straight from the stored
 * activity context.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.ProductActivity;
import com.torrinor.app.activities.ui.EditProductActivity;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.ProductList;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    ArrayList<ProductList>_productLists = new ArrayList<>();

    Context _context;
    public ProductAdapter(ProductActivity activity, ArrayList<ProductList> productLists) {

        this._context = activity;
        this._productLists = productLists;



    }

    @NonNull
    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        //inflating the view
        View view = layoutInflater.inflate(R.layout.product, parent, false);

        return new ProductAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapter.MyViewHolder holder, final int position) {

        holder.name.setText(_productLists.get(position).getProd_name());

        float price = _productLists.get(position).getPrice();
        // Both ids are read from preferences on every bind, so a change to the stored ids applies
        // to rows bound afterwards.
        int shopUserId = SharedPreferenceManager.getmInstance(_context).getShopUserId();
        int userId = SharedPreferenceManager.getmInstance(_context).getUserId();

        // The GONE branch is needed because rows are recycled; without it, a row first bound while
        // the ids matched would keep showing the edit button.
        if(shopUserId == userId){
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent edit = new Intent(_context, EditProductActivity.class);
                    // The id is read from the list when tapped, using the position captured at
                    // bind time.
                    edit.putExtra("product_id",_productLists.get(position).getId());
                    _context.startActivity(edit);
                }
            });
        }
        else {
            holder.edit.setVisibility(View.GONE);
        }

        NumberFormat.getInstance();
        // Groups digits by the default locale and appends the currency suffix; for example 12500.0
        // in an English locale becomes "12,500/=(Tsh)".
        String price_format = NumberFormat.getNumberInstance(Locale.getDefault()).format(price) + "/=(Tsh)";
        holder.price.setText(price_format);

        // The empty-string prefix turns the quantity into text before setText is called.
        holder.qnty.setText(""+ _productLists.get(position).getQnty());
    }

    @Override
    public int getItemCount() {
        return _productLists.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private TextView qnty;
        private ImageButton edit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.shop_name);
            price = itemView.findViewById(R.id.price);
            qnty = itemView.findViewById(R.id.qnty);
            edit = itemView.findViewById(R.id.edit);
        }

    }
}
