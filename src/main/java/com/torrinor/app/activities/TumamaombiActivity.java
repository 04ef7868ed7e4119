/*
 * Lets the user send a new building request or edit an existing one, and, in the nested
 * KujengaActivity, shows how many jobs and requests the user has in each status. In the form,
 * onCreate fills the house-type spinner locally and starts getMikoa, which fills the region
 * spinner from the server. A positive kazi_id extra switches the screen to edit mode:
 * getMaombiData loads the request and rekebisha sends the changes. The region listener keeps
 * mkoa_id in step with the spinner, and both submit paths read it at click time. Every server call
 * goes through Retrofit's enqueue, so results arrive later in callbacks rather than in the calling
 * method.
 */
package com.torrinor.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.activities.ui.ZilizoKamilikaActivty;
import com.torrinor.app.activities.ui.KaziZilizoKubaliwactivity;
import com.torrinor.app.activities.ui.ZilizoZuiliwaActity;
import com.torrinor.app.activities.ui.ZinazoshulikiwaActivity;
import com.torrinor.app.adapters.MoambiAdapter;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.MyReceiver;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetKAziKubaliwa;
import com.torrinor.app.models.GetKAziSent;
import com.torrinor.app.models.GetKaziZilizokamilika;
import com.torrinor.app.models.GetKaziZilizozuiliwa;
import com.torrinor.app.models.GetKaziZinazoshugulikiwa;
import com.torrinor.app.models.GetMaombiList;
import com.torrinor.app.models.GetMaombiSent;
import com.torrinor.app.models.GetMkoa;
import com.torrinor.app.models.MikoaList;
import com.torrinor.app.models.Rekebisha;
import com.torrinor.app.models.TumaMaombi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form screen whose fields hold the spinner data shared between the asynchronous loaders and the
 * click handlers.
 */
public class TumamaombiActivity extends AppCompatActivity {
    private Spinner mkoa;
    private EditText mahali_ulipo;
    private Button tuma;
    private EditText maelezo;
    private ConstraintLayout content;
    private Spinner aina;
    private EditText idadi;
    private Button rekebisha;
    private ArrayList<String> _aina_ya_kazi= new ArrayList<>();
    /**
     * Parallel to mikoaListId: mikoaListId.get(i) is the id of mikoaList.get(i), but mikoaList
     * also ends with one extra prompt entry that has no id.
     */
    private ArrayList<String> mikoaList= new ArrayList<>();
    /**
     * Filled in the same loop as mikoaList, so it has exactly one entry fewer than mikoaList once
     * the prompt is appended.
     */
    private ArrayList<Integer> mikoaListId= new ArrayList<>();
    /**
     * House-type labels. Index 0 is the prompt, and the label text of the chosen entry is what
     * gets sent to the server.
     */
    private ArrayList<String> aina_ya_nyumba= new ArrayList<>();
    /**
     * Id of the chosen region. It stays 0 until a region is picked or loaded, and tuma then sends
     * that 0.
     */
    private int mkoa_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumamaombi);
        getSupportActionBar().setTitle(R.string.tuma_maombi_ya_ujenzi);
        aina= findViewById(R.id.aina);
        idadi= findViewById(R.id.idadi);
        mkoa= findViewById(R.id.mkoa);
        tuma= findViewById(R.id.tuma);
        maelezo= findViewById(R.id.maelezo);
        mahali_ulipo= findViewById(R.id.mahali_ulipo);
        content= findViewById(R.id.main);
        rekebisha= findViewById(R.id.rekebisha);

        // Position 0 must stay the prompt, because tuma and rekebisha both treat position 0 as
        // "nothing chosen".
        aina_ya_nyumba.add(getString(R.string.chagua_nyumba));
        aina_ya_nyumba.add(getString(R.string.kuishi));
        // "Hotel" is a fixed literal, so it reads the same in every locale, unlike the
        // resource-based entries around it.
        aina_ya_nyumba.add("Hotel");
        aina_ya_nyumba.add(getString(R.string.ukumbi));
        aina_ya_nyumba.add(getString(R.string.frmu));
        aina_ya_nyumba.add(getString(R.string.ghsls));
        aina_ya_nyumba.add(getString(R.string.guest));

        // Hidden by default and shown only in edit mode below, so that exactly one of tuma and
        // rekebisha is visible.
        rekebisha.setVisibility(View.GONE);
        /// setup spinner

        ArrayAdapter<String> ainaAdapter= new ArrayAdapter<>(this,R.layout.simple_spinner,aina_ya_nyumba);
        aina.setAdapter(ainaAdapter);
        // Starts the region request; the region spinner has no adapter until that request
        // succeeds.
        getMikoa();

        // 0 is returned when no extra is present, and it means a new request rather than an edit.
        final int kazi_id= getIntent().getIntExtra("kazi_id",0);

        if(kazi_id>0){
            tuma.setVisibility(View.GONE);
            rekebisha.setVisibility(View.VISIBLE);
            // Both this load and getMikoa are asynchronous, so the order in which they finish is
            // not fixed.
            getMaombiData(kazi_id);
            rekebisha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rekebisha(kazi_id);
                }
            });
        }




        // The handlers are empty; the chosen house type is read from the spinner when a button is
        // clicked.
        aina.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mkoa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the prompt, which getMikoa appends after all real regions with no id.
                // Example: regions A (id 5) and B (id 9) give mikoaList [A, B, prompt] and
                // mikoaListId [5, 9]; picking B at position 1 sets mkoa_id to 9.
                if(mkoa.getSelectedItem() !="chagua mkoa")
                {

                    mkoa_id=mikoaListId.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        tuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are read at click time, so whatever is on screen at that moment is
                // sent.
                String aina_ya_nyumba = aina.getSelectedItem().toString();
                String maelezo_ya_ombi= maelezo.getText().toString();
                int mkoa_id_ya_ombi= mkoa_id;
                String idadi_ya_nyumba=idadi.getText().toString();
                String mahali=mahali_ulipo.getText().toString();
                // The sender's id comes from stored preferences, not from the form.
                int id= SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
                // Only type (not the prompt at position 0) and description are required. Count and
                // place are sent as typed, even when empty, and count is sent as text.
                if(aina.getSelectedItemPosition()>0 && !maelezo_ya_ombi.isEmpty())
                {
                    // call api for sending maombi

                    HalaApi service= ServiceGenerator.createService(HalaApi.class);
                    // The argument order must match the parameter order of HalaApi.tumaMaombi.
                    Call<TumaMaombi> call= service.tumaMaombi(id,aina_ya_nyumba,maelezo_ya_ombi,mkoa_id_ya_ombi,idadi_ya_nyumba,mahali);
                    call.enqueue(new Callback<TumaMaombi>() {
                        @Override
                        public void onResponse(Call<TumaMaombi> call, Response<TumaMaombi> response) {
                            // Only a 2xx response reaches here. Any other status is shown as its
                            // numeric code.
                            if(response.isSuccessful()){
                                String msg = response.body().getMessage();
                                // An indefinite Snackbar stays on screen until its action is
                                // tapped, and that tap opens Main2Activity.
                                Snackbar.make(tuma,msg, Snackbar.LENGTH_INDEFINITE)
                                        .setAction(R.string.done, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(getApplicationContext(),Main2Activity.class));
                                            }
                                        }).show();
                            }else{
                                Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<TumaMaombi> call, Throwable t) {
                            // Shows the failure text, which comes from the Throwable and can be
                            // null.
                            Snackbar.make(tuma,t.getMessage(),Snackbar.LENGTH_LONG).show();
                            Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
                            Snackbar.make(tuma,t.getMessage(),Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
                else
                    {
                    // Shown when the house type is still the prompt or the description is empty.
                    Toast.makeText(getApplicationContext(),"Jaza Nafasi Sazi",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Sends the same fields as tuma, plus the request id. This path checks only that a house type
     * (not the prompt at position 0) is selected.
     */
    public void rekebisha(int kazi_id){
        /// function for updating the order
        if(aina.getSelectedItemPosition()==0){
            // Returns before any request is built, so nothing is sent while the prompt is
            // selected.
            Toast.makeText(getApplicationContext(),"Jaza Nafasi Sazi",Toast.LENGTH_SHORT).show();
            return;
        }
        String aina_ya_nyumba = aina.getSelectedItem().toString();
        String maelezo_ya_ombi= maelezo.getText().toString();
        int mkoa_id_ya_ombi= mkoa_id;
        String idadi_ya_nyumba=idadi.getText().toString();
        String mahali=mahali_ulipo.getText().toString();
        int id= SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();

        HalaApi service= ServiceGenerator.createService(HalaApi.class);
        // kazi_id goes first and identifies which request the server updates. The other values are
        // read from the form exactly as tuma reads them.
        Call<Rekebisha> call= service.rekebisha(kazi_id,id,aina_ya_nyumba,maelezo_ya_ombi,mkoa_id_ya_ombi,idadi_ya_nyumba,mahali);
        call.enqueue(new Callback<Rekebisha>() {
            @Override
            public void onResponse(Call<Rekebisha> call, Response<Rekebisha> response) {
                if(response.isSuccessful()){
                    Rekebisha rekebisha= response.body();

                    // The message comes from the server's response body.
                    Snackbar.make(idadi,rekebisha.getMessage(),Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.done, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts this screen with no kazi_id extra, so it opens in
                                    // send mode with empty fields.
                                    startActivity(new Intent(getApplicationContext(),TumamaombiActivity.class));
                                }
                            }).show();
                }else{
                    Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Rekebisha> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();

            }
        });


    }
    /**
     * Loads one request by id and fills the form with it. The house type and region are matched
     * back to spinner positions by comparing their text with the spinner lists.
     */
    public void getMaombiData(int kazi_id){

        HalaApi service= ServiceGenerator.createService(HalaApi.class);
        Call<GetMaombiList> call=service.getSingleOmbi(kazi_id);
        call.enqueue(new Callback<GetMaombiList>() {
            @Override
            public void onResponse(Call<GetMaombiList> call, Response<GetMaombiList> response) {
                if(response.isSuccessful()){
                    GetMaombiList ombi= response.body();

                    int yumba=ombi.getVyumba();
                    // Prepending "" turns the int into text. Without it, setText(int) would treat
                    // the number as a string resource id.
                    idadi.setText(""+yumba);
                    mahali_ulipo.setText(ombi.getMahali());
                    maelezo.setText(ombi.getMaelezo());
                    // indexOf returns the first entry equal to the stored label. Example: a stored
                    // "Hotel" maps to position 2.
                    int aina_ya_ujenzi=aina_ya_nyumba.indexOf(ombi.getNyumba());
                    aina.setSelection(aina_ya_ujenzi);
                    // Looks the region up by name in mikoaList, so the result depends on the list
                    // that getMikoa has filled.
                    int mkoa_position=mikoaList.indexOf(ombi.getRegion_name());
                    /// mkoa id ya ombi
                    mkoa_id=ombi.getRegion_id();
                    // sets value ya regiom
                    mkoa.setSelection(mkoa_position);
                }else{
                    Snackbar.make(maelezo," code "+response.code(),Snackbar.LENGTH_INDEFINITE).show();
                }

            }

            @Override
            public void onFailure(Call<GetMaombiList> call, Throwable t) {
                Snackbar.make(maelezo,t.getMessage(),Snackbar.LENGTH_INDEFINITE).show();
            }
        });


    }
    /**
     * Fetches all regions, fills the two parallel lists, appends the prompt last and selects it,
     * so the spinner starts on the prompt.
     */
    public void getMikoa(){
        HalaApi service= ServiceGenerator.createService(HalaApi.class);
        Call<GetMkoa> call= service.getMkoa();
        call.enqueue(new Callback<GetMkoa>() {
            @Override
            public void onResponse(Call<GetMkoa> call, Response<GetMkoa> response) {

                if(response.isSuccessful()){
                    ArrayList<MikoaList> mikoa= (ArrayList<MikoaList>) response.body().getGetMikoa();
                    // Appends to the existing lists. They start empty, and onCreate calls this
                    // method once.
                    for(int a=0;a<mikoa.size();a++){

                        mikoaList.add(mikoa.get(a).getRegion_name());
                        mikoaListId.add(mikoa.get(a).getRegion_id());
                    }

                    mikoaList.add("chagua mkoa");
                    ArrayAdapter<String> mkoaAdapter= new ArrayAdapter<>(getApplicationContext(),R.layout.simple_spinner,mikoaList);
                    mkoa.setAdapter(mkoaAdapter);
                    // size()-1 is the prompt's index. Example: 2 regions give a list of 3, so
                    // index 2 is selected.
                    mkoa.setSelection(mikoaList.size()-1);
                }else{
                    Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                }

            }

            // Failures are ignored, so the region spinner stays empty with no message.
            @Override
            public void onFailure(Call<GetMkoa> call, Throwable t) {

            }
        });

    }

    /**
     * Dashboard of the user's jobs and requests. Each label opens its own list screen and shows a
     * count that is fetched in onCreate.
     */
    public static class KujengaActivity extends AppCompatActivity implements MoambiAdapter.MaombiListener{
        ScrollView scrollView;
        TextView nilizotuma;
        TextView kujenga;
        TextView zilizokubaliwa;
        TextView zinazoshugulikiwa;
        TextView zilizokamilika;
        TextView zilizozuiliwa;


        /**
         * Built in onCreate and registered at most once, through broadcastIntent.
         */
        private BroadcastReceiver myReceiver=null;
        /**
         * Tracks whether registerReceiver has run, so that onDestroy unregisters only a receiver
         * that was actually registered.
         */
        private boolean registered;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_kujenga);
            // The receiver is created here but is registered for connectivity broadcasts only when
            // the "click" view is first tapped, and unregistered at destroy.
            myReceiver=new MyReceiver();
            getSupportActionBar().setTitle(R.string.kazi_nilizotuma);
            scrollView= findViewById(R.id.container);
            final TextView click= findViewById(R.id.click);

            click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    broadcastIntent();
                }
            });

            nilizotuma= findViewById(R.id.kazi_nilizotuma);
            zilizokubaliwa= findViewById(R.id.zilizokubalika);
            zinazoshugulikiwa= findViewById(R.id.zinazoshugulikiwa);
            zilizokamilika= findViewById(R.id.zilizokamilika);
            zilizozuiliwa= findViewById(R.id.zilizozuiliwa);
            kujenga= findViewById(R.id.kujenga);
            // Each label opens a separate list activity; this one does no filtering itself.
            nilizotuma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),KaziNilizotumaActivity.class));
                }
            });
            kujenga.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),MaombiKujengaActivity.class));
                }
            });
            zilizokubaliwa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), KaziZilizoKubaliwactivity.class));
                }
            });

            zinazoshugulikiwa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(getApplicationContext(),ZinazoshulikiwaActivity.class));
                }
            });
            zilizokamilika.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),ZilizoKamilikaActivty.class));
                }
            });
            zilizozuiliwa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),ZilizoZuiliwaActity.class));
                }
            });
            // Six independent requests start here. Each one updates only its own label, so they
            // can finish in any order.
            int id= SharedPreferenceManager.getmInstance(this).getUserId();
            getKAziNilizotuma(id);
            getKAziZilizoKubalika(id);
            getKaziZinazoShugulikiwa(id);
            getZilizoKamilika(id);
            getZilizoZuiliwas(id);
            getMaombi(id);

        }
        public void broadcastIntent()
        {
            // The flag makes repeated taps harmless: registration happens on the first tap only.
            if(!registered){
                // Listens for system connectivity changes and passes them to MyReceiver.
                registerReceiver(myReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                registered=true;
            }
        }

        @Override
        protected void onDestroy()
        {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so the flag is checked first.
            if(registered){
                unregisterReceiver(myReceiver);
            }
            super.onDestroy();
        }


        @Override
        protected void onPause()
        {
            super.onPause();
        }
        /**
         * Asks for the user's jobs with status "no" and shows how many came back.
         */
        public void getKAziNilizotuma(final int id){

            HalaApi service= ServiceGenerator.createService(HalaApi.class);
            Call<GetKAziSent> call=service.getKAziSent(id,"no");
            call.enqueue(new Callback<GetKAziSent>() {
                @Override
                public void onResponse(Call<GetKAziSent> call, Response<GetKAziSent> response) {
                   if(response.isSuccessful()){
                       List<?> kaziList= response.body().getJobs();
                       // The count is the size of the returned list. Example: 3 jobs show the
                       // label followed by " (3)".
                       nilizotuma.setText(""+getResources().getString(R.string.kazi_nilizotuma)+" ("+kaziList.size()+")");
                   }else{
                       Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                   }



                }

                @Override
                public void onFailure(Call<GetKAziSent> call, Throwable t) {
                    Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();

                }
            });

        }
        public void getKAziZilizoKubalika(int id){
            HalaApi service= ServiceGenerator.createService(HalaApi.class);
            // The same pattern as getKAziNilizotuma, but with status "yes".
            Call<GetKAziKubaliwa> call=service.getKaziZilizoKubalika(id,"yes");
            call.enqueue(new Callback<GetKAziKubaliwa>() {
                @Override
                public void onResponse(Call<GetKAziKubaliwa> call, Response<GetKAziKubaliwa> response) {
                    if(response.isSuccessful()){
                        List<?> kaziKubaliwas= response.body().getJobs();
                        zilizokubaliwa.setText(""+getResources().getString(R.string.kazi_zilizo_kubaliwa)+" ("+kaziKubaliwas.size()+")");
                    }else{
                        Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                    }

                }

                // Failures are silent here, so the label keeps its text from the layout.
                @Override
                public void onFailure(Call<GetKAziKubaliwa> call, Throwable t) {

                }
            });

        }
        public void getKaziZinazoShugulikiwa(int id)
        {
            HalaApi service= ServiceGenerator.createService(HalaApi.class);
            // Status "pro". The count is written with a space after the opening parenthesis.
            Call<GetKaziZinazoshugulikiwa> call= service.getZnazoshugulikiwa(id,"pro");
            call.enqueue(new Callback<GetKaziZinazoshugulikiwa>() {
                @Override
                public void onResponse(Call<GetKaziZinazoshugulikiwa> call, Response<GetKaziZinazoshugulikiwa> response) {
                    if(response.isSuccessful()){
                        List<?> lists= response.body().getJobs();
                        zinazoshugulikiwa.setText(getResources().getString(R.string.kazi_zinazo_shugulikiwa)+" ( "+lists.size()+")");
                    }else{
                        Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                    }



                }

                @Override
                public void onFailure(Call<GetKaziZinazoshugulikiwa> call, Throwable t) {
                    Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();

                }
            });
        }
        public void getZilizoKamilika(int id)
        {
            HalaApi service= ServiceGenerator.createService(HalaApi.class);
            // Status "good".
            Call<GetKaziZilizokamilika> call=service.getZilizokamilika(id,"good");
            call.enqueue(new Callback<GetKaziZilizokamilika>() {
                @Override
                public void onResponse(Call<GetKaziZilizokamilika> call, Response<GetKaziZilizokamilika> response) {
                    if(response.isSuccessful()){
                        List<?> lists= response.body().getJobs();
                        zilizokamilika.setText(getResources().getString(R.string.kazi_zilizokamilika)+" ( "+lists.size()+")");
                    }else{
                        Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                    }

                }

                // Failures are silent, as in getKAziZilizoKubalika.
                @Override
                public void onFailure(Call<GetKaziZilizokamilika> call, Throwable t) {

                }
            });

        }
        public void getZilizoZuiliwas(int id)
        {

            HalaApi service= ServiceGenerator.createService(HalaApi.class);
            // Status "ondoa". Unlike the other loaders, it reports errors in an indefinite
            // Snackbar.
            Call<GetKaziZilizozuiliwa> call= service.getZilizoZuiliwa(id,"ondoa");
            call.enqueue(new Callback<GetKaziZilizozuiliwa>() {
                @Override
                public void onResponse(Call<GetKaziZilizozuiliwa> call, Response<GetKaziZilizozuiliwa> response) {
                    if(response.isSuccessful()){
                        List<?> lists= response.body().getJobs();
                        zilizozuiliwa.setText(getResources().getString(R.string.kazi_zilizo_zuiliwa)+"( "+lists.size()+" )");
                    }else{
                        Snackbar.make(zilizozuiliwa," code "+response.code(),Snackbar.LENGTH_INDEFINITE).show();
                    }
                }

                @Override
                public void onFailure(Call<GetKaziZilizozuiliwa> call, Throwable t) {
                    Snackbar.make(zilizozuiliwa,t.getMessage(),Snackbar.LENGTH_INDEFINITE).show();
                }
            });


        }
        public void getMaombi(final int id){
            HalaApi service= ServiceGenerator.createService(HalaApi.class);
            // Counts the user's requests rather than jobs, using a separate endpoint that takes no
            // status.
            Call<GetMaombiSent> call=service.getAllmaombi(id);
            call.enqueue(new Callback<GetMaombiSent>() {
                @Override
                public void onResponse(Call<GetMaombiSent> call, Response<GetMaombiSent> response) {
                    if(response.isSuccessful()){
                        // The count is the size of the requests list in the response body.
                        int count= response.body().getRequests().size();
                        kujenga.setText(getResources().getString(R.string.maombi_ya_kujenga_nyumba)+"  ("+count+")");
                    }else{
                        Toast.makeText(getApplicationContext()," code "+response.code(),Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<GetMaombiSent> call, Throwable t) {
                    Toast.makeText(getApplicationContext(),"",Toast.LENGTH_LONG).show();

                }
            });

        }

        /**
         * Shows the tapped adapter position as text.
         */
        @Override
        public void maombiClick(int pos) {

            Toast.makeText(getApplicationContext(),""+pos,Toast.LENGTH_LONG).show();
        }

        @Override
        public void rekebishaClick(int pos) {

        }

        /**
         * Returns true only when an active network exists and reports itself connected;
         * getActiveNetworkInfo returns null when there is none.
         */
        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }
    }

}
