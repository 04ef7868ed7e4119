/*
 * Acts as a menu screen with two tappable text views: boq opens IdadiActivity and boqc opens
 * GetMeasumentsActivity. Both share one click handler, which tells them apart by view identity.
 */
package com.torrinor.app.activities.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.activities.IdadiActivity;

public class IdadiInterfaceActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView boq,boqc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idadi_interface);
        boq = findViewById(R.id.boq);
        boqc = findViewById(R.id.boqc);
        boqc.setOnClickListener(this);
        boq.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new activity and leaves this one on the back stack, so the back button
        // returns here.
        if(view == boq){
            Intent intent = new Intent(getApplicationContext(), IdadiActivity.class);
            startActivity(intent);
        }else if(view == boqc){
            startActivity(new Intent(getApplicationContext(), GetMeasumentsActivity.class));
        }
    }
}
