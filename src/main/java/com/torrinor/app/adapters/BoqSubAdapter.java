/*
 * Lists sub-items, each with a price field and a computed total. Typing a price evaluates that
 * row's formula with EvalEx and stores the result by row position in the BoqResults singleton.
 * Percentage rows instead wait for a button press, then take the typed percentage of the sum of
 * all stored totals. The constructor clears those stored totals, so each new adapter starts from
 * an empty sum.
 */
package com.torrinor.app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.R;
import com.torrinor.app.activities.BuildUpRatesSubItemsActivity;
import com.torrinor.app.helpers.BoqResults;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetBoqSubImtes;
import com.udojava.evalex.Expression;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BoqSubAdapter extends RecyclerView.Adapter<BoqSubAdapter.MyViewHolder> {

    Context _context;
    ArrayList<GetBoqSubImtes> _getBoqSubImtes;
    int i;
    /**
     * Last parsed price from any row, shared by all watchers; it is copied into a local before a
     * percentage button's listener captures it.
     */
    Float data;
    BigDecimal sum;
    double asilimia;
    /**
     * Running sum used by the percentage buttons, reset at the start of every press.
     */
    float tempTotal;

    public BoqSubAdapter(BuildUpRatesSubItemsActivity activity, ArrayList<GetBoqSubImtes> getBoqSubImtes){
        this._context = activity;
        this._getBoqSubImtes = getBoqSubImtes;
        i = 0;

        // Stale totals from an earlier list would otherwise be added into percentage sums.
        BoqResults.getmInstance(_context).getSubItem().clear();
    }
    @NonNull
    @Override
    public BoqSubAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        View v = inflater.inflate(R.layout.box_sub_item_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BoqSubAdapter.MyViewHolder holder, int position) {
        String label;
        // Uses the Swahili description when the stored locale is "sw" and the English one
        // otherwise.
        label = SharedPreferenceManager.getmInstance(_context).getLocale().equals("sw") ? _getBoqSubImtes.get(position).getSub_maelezo() : _getBoqSubImtes.get(position).getSub_maelezo_en();

        // Rows are numbered from 1, so position 0 shows as "1) label".
        i = position;
        holder.maelezo.setText(++i + ") "+label);
        BoqResults.getmInstance(_context).getSubItemBei().add(new BigDecimal(0));
        // percentage items get a button that applies the percentage to the other items' total; a
        // holder recycled from a percentage row hides it again
        if (_getBoqSubImtes.get(position).getSymbol().trim().equals("%")){
            holder.sub_k.setVisibility(View.VISIBLE);
            holder.sub_k.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.sub_k.setVisibility(View.GONE);
        }


        // A recycled holder drops the watcher of the row it showed before, which would still
        // store into that row's position.
        holder.bei.removeTextChangedListener(holder.watcher);
        holder.bei.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field changes nothing, and the row keeps its last shown and stored
                // total.
                if (!holder.bei.getText().toString().equals("")){
                    // Text that is not yet a number (a lone "." or "-") is ignored like empty text.
                    try {
                        data = Float.parseFloat(holder.bei.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    asilimia = data/100;
                    // A one-element array lets the button listeners below write the result, since
                    // captured locals must be effectively final.
                    final BigDecimal [] expression = {new BigDecimal(0)};

                    String prefix = _getBoqSubImtes.get(position).getPrefix();
                    String formula = _getBoqSubImtes.get(position).getFormular();
                    String symbol = _getBoqSubImtes.get(position).getSymbol().trim();
                    Float costant = _getBoqSubImtes.get(position).getCostant();
                    if (prefix != null){
                        if (!symbol.equals("%")){
                            // Built the same way as the branch without a prefix below, with the
                            // prefix text placed in front unchanged.
                            expression[0] = new Expression(prefix+data+symbol+formula +"*"+ costant).eval();
                        } else {
                            Float percentage = data;
                            // For a percentage row, typing only arms the button (shown again if
                            // pressed before). The sum is taken when the button is pressed, so the
                            // other rows should be filled in first; the percentage is the one
                            // typed here, not the value last typed in another row.
                            holder.sub_k.setVisibility(View.VISIBLE);
                            holder.sub_k.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tempTotal = 0;
                                    // Rows left empty have no stored total.
                                    for (BigDecimal value : BoqResults.getmInstance(_context).getSubItem().values()){
                                        tempTotal += value.floatValue();
                                    }
                                    // Example: stored totals of 54 and 16.5 with 10 typed give
                                    // "70.5* (10.0 / 100)" = 7.05.
                                    expression[0] = new Expression(tempTotal+"* ("+percentage+" / 100)").eval();
                                    DecimalFormat df = new DecimalFormat("#.##");
                                    // Rounds up at two places, and the format then drops trailing
                                    // zeros, so 7.051 shows as 7.06 and 7.10 as 7.1.
                                    BigDecimal rounded = expression[0].setScale(2, BigDecimal.ROUND_UP);
                                    //        hakikisha  2 decimal
                                    df.setRoundingMode(RoundingMode.UP);

                                    holder.total.setText(""+df.format(rounded));
                                    // Hiding the button until the percentage is retyped prevents
                                    // the result from being recomputed from a sum that already
                                    // includes it.
                                    holder.sub_k.setVisibility(View.GONE);
                                    BoqResults.getmInstance(_context).setSubItem(position, expression[0]);
                                }
                            });
                        }
                    } else {
                        if (!symbol.equals("%")){
                            // The Float prints in Java form, and EvalEx applies its usual
                            // precedence. For price 12, symbol "*", formula "3" and constant 1.5,
                            // this gives "12.0*3*1.5" = 54. With symbol "+" it gives "12.0+3*1.5"
                            // = 16.5, not (12+3)*1.5.
                            expression[0] = new Expression(data +symbol+formula +"*"+ costant).eval();
                            Log.e("expression", expression[0].toPlainString()+"symbol");
                        } else {

                            Float percentage = data;
                            holder.sub_k.setVisibility(View.VISIBLE);
                            holder.sub_k.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tempTotal = 0;
                                    for (BigDecimal value : BoqResults.getmInstance(_context).getSubItem().values()){
                                        tempTotal += value.floatValue();
                                    }
                                    expression[0] = new Expression(tempTotal+"* ("+percentage+" / 100)").eval();

                                    // Unlike the prefixed branch, this rounds half-up through
                                    // String.format, so 7.051 shows as 7.05 and trailing zeros are
                                    // kept.
                                    String price = String.format("%.2f", expression[0].floatValue());


                                    holder.total.setText(""+price);
                                    holder.sub_k.setVisibility(View.GONE);
                                    BoqResults.getmInstance(_context).setSubItem(position, expression[0]);
                                }
                            });
                        }

                    }

                    // For a percentage row, expression[0] is still 0 at this point, so typing
                    // shows 0.00 and stores 0 until the button is pressed. Because of this, the
                    // row's own earlier result never enters the next sum.
                    Float totalValue = expression[0].floatValue();
                    if (totalValue != null){
                        holder.total.setText(String.format("%.2f", totalValue));
                    } else {
                        holder.total.setText("0");
                    }


                    // Keyed by position, so retyping a row overwrites its previous total instead
                    // of adding to it.
                    BoqResults.getmInstance(_context).setSubItem(position, expression[0]);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return _getBoqSubImtes.size();
    }

    /**
     * Holds one row's views and the watcher currently attached to its price field, kept so that a
     * rebind can detach it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView maelezo;
        EditText bei, total;
        Button sub_k;
        TextWatcher watcher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            maelezo = itemView.findViewById(R.id.kazi_name);
            bei = itemView.findViewById(R.id.bei);
            total = itemView.findViewById(R.id.input);
            sub_k = itemView.findViewById(R.id.sub_k);
        }
    }
}
