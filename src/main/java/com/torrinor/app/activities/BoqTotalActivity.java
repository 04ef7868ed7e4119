/*
 * Works out the bill-of-quantities total for one build-up item from the sub-item totals held in
 * BoqResults, then lets the user add a profit percentage and save the result. The base total is
 * computed once in onCreate, and the text watcher recomputes the grand total on every edit of the
 * percentage field. The save button sends the grand total shown on screen, along with the user and
 * item ids read from SharedPreferenceManager at start. A successful save opens a dialog whose OK
 * button goes to BuildUpRateItemsActivity.
 */
package com.torrinor.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.BoqResults;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.SaveBuildUpRate;
import com.udojava.evalex.Expression;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoqTotalActivity extends AppCompatActivity {
    EditText total;
    EditText asilimia;
    EditText grand_total;
    Button save;
    /**
     * Base total before profit. It stays 0 when there are no sub-items, so any percentage then
     * yields a grand total of 0.
     */
    BigDecimal results = new BigDecimal(0);
    /**
     * Written by the text watcher as the markup, then replaced by the grand total just before
     * saving.
     */
    float bei;
    float tempTotal;
    int user_id;
    int item_id;
    ProgressBar progressBar;
    int MY_READ_EXTERNAL_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boq_total);
        save = findViewById(R.id.save);
        total = findViewById(R.id.total);
        grand_total = findViewById(R.id.grand_total);
        asilimia = findViewById(R.id.profit);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        
        // Both ids are read once here, so a change in preferences while the screen is open is not
        // seen by the save call.
        user_id = SharedPreferenceManager.getmInstance(this).getUserId();
        item_id = SharedPreferenceManager.getmInstance(this).getBupId();

        // Sums the totals stored, one for each row typed into (rows left empty have none). Values
        // are summed as floats, then the text is re-parsed by EvalEx into a BigDecimal, and only
        // the last evaluation is kept. Example: 10.5 + 4.25 gives tempTotal 14.75, which evaluates
        // to 14.75. With no sub-items, results stays 0.
        for (BigDecimal value : BoqResults.getmInstance(this).getSubItem().values()) {

            tempTotal += value.floatValue();
            Expression expression = new Expression("" + tempTotal);
            results = expression.eval();
        }
        // Rounds up to two places, so 14.751 shows as 14.76 and a zero total shows as 0.00.
        total.setText("" + results.setScale(2,RoundingMode.UP));

        // Trailing zeros are dropped and fractions round up, so 230.0 shows as 230 and 12.341 as
        // 12.35.
        DecimalFormat df2 = new DecimalFormat("#.##");
        df2.setRoundingMode(RoundingMode.UP);

        asilimia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or text not yet a number (a lone "." or "-"), leaves grand_total as
                // it was. Worked example: results 200 and percent 15 give bei 30 and a total of 230.
                Float resultValue = results.floatValue();
                if (!asilimia.getText().toString().equals("")){
                    Float percent;
                    try {
                        percent = Float.parseFloat(asilimia.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    float percentca = percent / 100;
                    Float bei = resultValue * percentca;
                    float total = bei + resultValue;
                    grand_total.setText("" +df2.format(total));
                    // Keeps the markup in the field. The local of the same name shadows it, hence
                    // the qualified assignment.
                    BoqTotalActivity.this.bei = bei;
                }

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // grand_total is still empty while the percentage is not yet a number.
                if (asilimia.getText().toString().trim().equals("") || grand_total.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Tafaadhali jaza Asilimia", Toast.LENGTH_LONG).show();
                }else{

                    // The value sent as bei is the grand total shown on screen, not the markup.
                    BoqTotalActivity.this.bei = Float.parseFloat(grand_total.getText().toString());
                    // Stays visible until one of the callbacks below hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    Call<SaveBuildUpRate>call = ServiceGenerator.createService(HalaApi.class).saveBuildUpRate(user_id,item_id,bei);
                    call.enqueue(new Callback<SaveBuildUpRate>() {
                        @Override
                        public void onResponse(Call<SaveBuildUpRate> call, Response<SaveBuildUpRate> response) {
                            progressBar.setVisibility(View.GONE);
                            // An error status only hides the progress bar and shows nothing else.
                            if (response.isSuccessful()){
                                getMessage();
                            }
                        }

                        @Override
                        public void onFailure(Call<SaveBuildUpRate> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });
    }


    /**
     * Builds the success dialog. Because this activity is not finished, pressing back from the
     * next screen returns here, and closing the dialog without OK leaves the user on this screen.
     */
    private void getMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Saved sucessfully");
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts the item list as a new screen on top of this one.
                startActivity(new Intent(BoqTotalActivity.this,BuildUpRateItemsActivity.class));
                dialog.dismiss();
            }
        });
        builder.show();
    }


}
