/*
 * Shows the activity_makadilio layout and nothing more, with no state, network calls or listeners
 * of its own.
 */
package com.torrinor.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;

public class MakadilioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makadilio);
    }
}
