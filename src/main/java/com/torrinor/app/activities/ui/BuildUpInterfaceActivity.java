/*
 * A menu screen with two tappable text views: boq opens BuildUpRateItemsActivity and boqc opens
 * BuildUpRateSummary.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.activities.BuildUpRateItemsActivity;
import com.torrinor.app.activities.BuildUpRateSummary;

public class BuildUpInterfaceActivity extends AppCompatActivity implements View.OnClickListener {
private TextView boq, boqc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_up_interface);
        boq =  findViewById(R.id.boq);
        boqc = findViewById(R.id.boqc);

        // Both views share this activity as their single click listener.
        boqc.setOnClickListener(this);
        boq.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Compares view references to choose a target. Each screen is started from the application
        // context.
        if (v == boq){
            startActivity(new Intent(getApplicationContext(), BuildUpRateItemsActivity.class));
        }else if (v == boqc){
            startActivity(new Intent(getApplicationContext(), BuildUpRateSummary.class));
        }
    }
}
