/*
 * Displays the activity_kanuni layout and has no other behaviour.
 */
package com.torrinor.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;

public class KanuniActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanuni);
    }
}
