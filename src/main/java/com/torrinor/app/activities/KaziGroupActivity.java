/*
 * A menu screen that first applies the stored language to its resources and then wires three
 * buttons. The send-job and send-request buttons check for a stored first name: without one they
 * open KamilishaUsajiliActivity, otherwise TumakaziActivity or TumamaombiActivity. The list button
 * opens TumamaombiActivity.KujengaActivity directly.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.helpers.SharedPreferenceManager;

import java.util.Locale;

public class KaziGroupActivity extends AppCompatActivity {

    private Button tumakazi_btn;
    private Button maombi_btn;
    private Button maombi_list;
    private Button usajili_btn;
    private Button kazi_list;
    private Button boq;
    private Button shop;
    private Button gharama;
    String currentLanguage = "en", currentLang;
    Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kazi_group);
        getSupportActionBar().setTitle(R.string.kazi_za_ujenzi);


         tumakazi_btn = findViewById(R.id.btn_kaz);
         maombi_btn = findViewById(R.id.btn_maombi);
         maombi_list = findViewById(R.id.maombi);
        // Applies the locale code kept in shared preferences to this activity's Resources before
        // the click handlers are set.
        changeLanguage();


        tumakazi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String _jina = SharedPreferenceManager.getmInstance(KaziGroupActivity.this).getFirstName();
                // A null first name means the profile form has never been saved, since
                // KamilishaUsajiliActivity stores the first name only after a successful update.
                if(_jina == null){
                    kamilishaUsajili();
                }
                else {
                    tumaKazi();
                }
            }
        });
        maombi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String _jina = SharedPreferenceManager.getmInstance(KaziGroupActivity.this).getFirstName();
                // Same gate as the send-job button: without a stored first name the user completes
                // registration before sending a request.
                if(_jina == null){
                    kamilishaUsajili();
                }
                else {
                    tumaMaombi();
                }
            }
        });
        maombi_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(KaziGroupActivity.this, TumamaombiActivity.KujengaActivity.class));
            }
        });


    }


    public  void tumaKazi(){
        startActivity(new Intent(this, TumakaziActivity.class));
    }

    public void tumaMaombi(){
        startActivity(new Intent(this, TumamaombiActivity.class));
    }



    /**
     * Shared by both gated buttons, so either one leads to the same profile form.
     */
    public void kamilishaUsajili(){

        startActivity(new Intent(this, KamilishaUsajiliActivity.class));

    }

    /**
     * Builds a Locale from the stored code, for example "sw" gives new Locale("sw"), and writes it
     * into the Resources configuration so later resource lookups through res use that language.
     * The stored code must be non-null, because new Locale(null) throws NullPointerException.
     */
    public  void changeLanguage(){
        currentLang = SharedPreferenceManager.getmInstance(getApplicationContext()).getLocale();

        myLocale = new Locale(currentLang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
