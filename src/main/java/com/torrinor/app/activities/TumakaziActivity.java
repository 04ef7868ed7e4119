/*
 * Collects a job request through four linked choices, each loaded from the server once the
 * previous one is picked: job type, then area (eneo), then measure (vipimio), then its price. Each
 * list ends with a prompt entry from resources, which is selected after loading and skipped by the
 * listeners. The chosen ids are kept in int fields, which TumaTaarifaYaKazi (new request) or
 * updateKazi (existing kazi_id) then send. Either path opens SecondFormActivity with the kazi id.
 * With a positive kazi_id in the intent, getKaziTumwa preloads the stored ids and the update
 * button replaces endelea1.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.helpers.TumaKazi;
import com.torrinor.app.helpers.UpdatesKazi;
import com.torrinor.app.models.GetEneo;
import com.torrinor.app.models.GetKAzi;
import com.torrinor.app.models.GetKaziInfo;
import com.torrinor.app.models.GetVipimio;
import com.torrinor.app.models.GetVipimioBei;
import com.torrinor.app.models.GetVipimioList;
import com.torrinor.app.models.KaziList;
import com.torrinor.app.models.KaziZilizopo;
import com.torrinor.app.models.MalipoList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TumakaziActivity extends AppCompatActivity {

    private Button endelea1, update;
    private Spinner aina_ya_kazi, _eneo, vipimio, maamuzi;
    private ArrayList<String> _aina_ya_kazi = new ArrayList<>();
    private ArrayList<String> maeneo = new ArrayList<>();
    /**
     * Parallel to maeneo by index; the trailing prompt in maeneo has no id here, so maeneoIds is
     * one shorter and only non-prompt positions may be looked up.
     */
    private ArrayList<Integer> maeneoIds = new ArrayList<>();

    private ArrayList<String> kaziList = new ArrayList<>();
    private ArrayList<String> vipimioList = new ArrayList<>();
    /**
     * Parallel to vipimioList by index in the same way; the _eneo listener clears it before each
     * reload.
     */
    private ArrayList<Integer> vipimioId = new ArrayList<>();
    /**
     * Price amounts and their ids, filled side by side by getVipimioBei so index 0 of each belongs
     * to the same entry.
     */
    private ArrayList<Integer> vipimioBei = new ArrayList<>();
    private ArrayList<Integer> vipimioBeiId = new ArrayList<>();
    /**
     * Same order in both arrays, so a position means the same choice whichever language is shown.
     */
    private String[] maamuziList = {"Ndiyo", "Hapana"};
    private String[] maamuziList_en = {"Yes", "No"};
    private EditText vipimio_bei, bei_yako;
    LinearLayout bei_yako_cover;


    /**
     * The ids a send or update carries. They stay 0 until a spinner choice or getKaziTumwa sets
     * them. _bei_vipimio is the price amount itself, passed on as the "bei" extra.
     */
    int _aina_ya_kazi_id, _eneo_la_kazi, _vipimio_eneo, _bei_vipimio, _bei_vipimio_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tumakazi);

        // Customize the Toolbar title
        getSupportActionBar().setTitle(R.string.tuma_maombi_ya_kazi);

        endelea1 = findViewById(R.id.endelea1);
        aina_ya_kazi = findViewById(R.id.aina_ya_kazi);
        _eneo = findViewById(R.id.eneo);
        maamuzi = findViewById(R.id.maamuzi);
        vipimio = findViewById(R.id.vipimio);
        vipimio_bei = findViewById(R.id.bei);
        bei_yako_cover = findViewById(R.id.bei_yako_cover);
        bei_yako = findViewById(R.id.bei_yako);
        update = findViewById(R.id.update);

        // Only the exact value "en" picks the English arrays; any other locale string shows the
        // Swahili ones.
        String currentLanguage = SharedPreferenceManager.getmInstance(TumakaziActivity.this).getLocale();
        ArrayAdapter<String> maamuziAdapter;

        if (currentLanguage.equals("en")) {
            maamuziAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner, maamuziList_en);
        } else {
            maamuziAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner, maamuziList);
        }


        maamuzi.setAdapter(maamuziAdapter);


        Intent intent = getIntent();
        // A positive value switches the screen into update mode further down. The variable is
        // never reassigned, so the update listener can capture it.
        int kazi_id = intent.getIntExtra("kazi_id", 0);



        // Runs in the background; the type spinner stays empty until the response builds its
        // adapter.
        getKazi();

        maamuzi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // getSelectedItem returns the array element itself, so these comparisons meet the
                // same literals held in maamuziList and maamuziList_en.
                String selectedItem = maamuzi.getSelectedItem().toString();
                if (selectedItem == "Hapana" || selectedItem == "No") {
                    bei_yako_cover.setVisibility(View.VISIBLE);
                } else if (selectedItem == "Ndiyo" || selectedItem == "Yes") {
                    bei_yako_cover.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        aina_ya_kazi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                TextView textView = (TextView) view;
                textView.setTextColor(Color.BLACK);

                // The prompt is last and is selected after loading, so the first automatic
                // callback does nothing. Any other pos is used directly as an index into
                // KaziZilizopo's id list, which getKazi fills in the same order as kaziList.
                if (!kaziList.get(pos).equals(getResources().getString(R.string.chagua_kazi))) {
                    int ainaYaKaziId = KaziZilizopo.getKazi_id().get(pos);


                    _aina_ya_kazi_id = ainaYaKaziId;
                    // Only the ids are cleared here because getEneo empties maeneo itself
                    // before refilling both lists.
                    maeneoIds.clear();

                    getEneo(ainaYaKaziId);
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView){

            }
        });

        _eneo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Skips the prompt; a real position indexes maeneoIds, which getEneo filled in the
                // same loop as maeneo.
                if(!maeneo.get(pos).equals(getResources().getString(R.string.eneo_la_kazi))){
                    _eneo_la_kazi = maeneoIds.get(pos);
                    // getVipimio empties vipimioList but not vipimioId, so the ids are cleared
                    // here before it refills both.
                    vipimioId.clear();

                    getVipimio(_eneo_la_kazi);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView){

            }
        });

        vipimio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!vipimioList.get(i).equals(getResources().getString(R.string.chagua_kipimio))) {
                    _vipimio_eneo = vipimioId.get(i);
                    // getVipimioBei reads index 0 of these lists after filling them, so stale
                    // entries from an earlier measure must be gone first.
                    vipimioBeiId.clear();
                    vipimioBei.clear();

                    getVipimioBei(_vipimio_eneo);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        endelea1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String selectedMaamuzi = maamuzi.getSelectedItem().toString();

                // Every item in the maamuzi adapter is one of the yes/no literals, so this branch
                // is the one taken on each tap.
                if (selectedMaamuzi != "Chagua Maamuzi") {
                    TumaTaarifaYaKazi();
                } else {
                    Toast.makeText(getApplicationContext(), "Tafadhali Chagua Maamuzi", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Update mode: the stored record is loaded and only the update button is shown.
        if (kazi_id > 0) {

            // The record's type is matched by name against kaziList, which getKazi fills in its
            // own background call.
            getKaziTumwa(kazi_id);
            endelea1.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateKazi(kazi_id);
                }
            });


        } else {
            update.setVisibility(View.GONE);
            endelea1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the current ids for kaziId. If the spinners were not touched, these are the values
     * getKaziTumwa loaded.
     */
    public void updateKazi(int kaziId) {

        int id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        // Argument order here is kaziId, user id, type, price id, area, measure; tumaKazi in
        // TumaTaarifaYaKazi takes the user id first and has no kazi id.
        Call<UpdatesKazi> call = service.updateKaz(kaziId, id, _aina_ya_kazi_id, _bei_vipimio_id, _eneo_la_kazi, _vipimio_eneo);

        call.enqueue(new Callback<UpdatesKazi>() {
            @Override
            public void onResponse(Call<UpdatesKazi> call, Response<UpdatesKazi> response) {
                // An error status shows its code and the form stays.
                if (response.isSuccessful()) {
                    UpdatesKazi resp = response.body();
                    String msg = resp.getMessage();
                    Snackbar snackbar = Snackbar
                            .make(update, msg + " endelea", Snackbar.LENGTH_INDEFINITE);

                    snackbar.show();
                    // The Snackbar is shown and then SecondFormActivity starts at once with the
                    // same kazi id; unlike the new-request path, no "bei" extra is added.
                    Intent second = new Intent(getApplicationContext(), SecondFormActivity.class);
                    second.putExtra("kazi_id", kaziId);
                    startActivity(second);
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatesKazi> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void getKaziTumwa(int id) {
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetKaziInfo> call = service.getKaziData(id);

        call.enqueue(new Callback<GetKaziInfo>() {
            @Override
            public void onResponse(Call<GetKaziInfo> call, Response<GetKaziInfo> response) {

                // An error status shows its code, as a failure does.
                if (response.isSuccessful()) {
                    GetKaziInfo kaziTumwa = response.body();
                    // Matching is by display name, so it uses whichever language getKazi chose for
                    // kaziList.
                    int position = kaziList.indexOf(kaziTumwa.getKazi_name());
                    // Selecting a type fires the aina_ya_kazi listener, which reloads the areas
                    // and sets _aina_ya_kazi_id again. The area and measure ids set below stay
                    // until the user picks new ones, because each reload selects the skipped
                    // prompt.
                    aina_ya_kazi.setSelection(position);

                    // Storing all four ids lets updateKazi resend the saved record unchanged when
                    // nothing is re-chosen.
                    _aina_ya_kazi_id = kaziTumwa.getKazi_id();
                    _vipimio_eneo = kaziTumwa.getVipimio_id();
                    _eneo_la_kazi = kaziTumwa.getSehemu_id();
                    _bei_vipimio_id = kaziTumwa.getMalipo_id();
                } else {
                    Snackbar.make(endelea1, " code " + response.code(), Snackbar.LENGTH_INDEFINITE).show();
                }

            }

            @Override
            public void onFailure(Call<GetKaziInfo> call, Throwable t) {
                String msg = t.getMessage();
                Snackbar snackbar = Snackbar
                        .make(endelea1, msg, Snackbar.LENGTH_INDEFINITE);

                snackbar.show();
            }
        });
    }

    public void getKazi() {

        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetKAzi> call = service.getTasks();

        call.enqueue(new Callback<GetKAzi>() {

            @Override
            public void onResponse(Call<GetKAzi> call, Response<GetKAzi> response) {

                if (response.isSuccessful()) {
                    GetKAzi list = response.body();
                    List<KaziList> kaziAray = list.getKazi();

                    String aina_kazi = "";
                    int len = kaziAray.size();

                    for (int i = 0; i < len; i++) {
                        // The locale is read again on each pass; within one response it decides
                        // the language of every name.
                        String currentLanguage = SharedPreferenceManager.getmInstance(TumakaziActivity.this.getApplicationContext()).getLocale();
                        if (currentLanguage.equals("en")) {
                            aina_kazi = kaziAray.get(i).getAina_kazi_en();
                        } else {
                            aina_kazi = kaziAray.get(i).getAina_kazi();
                        }


                        // Names and ids go into KaziZilizopo in the same order as kaziList, which
                        // is what lets the type listener map a spinner position to an id.
                        KaziZilizopo.addKazi(aina_kazi);
                        kaziList.add(aina_kazi);

                        KaziZilizopo.addKaziId(kaziAray.get(i).getId());

                    }

                    // Appended after all real types, so positions 0 to len-1 are jobs and position
                    // len is the prompt; for three types the prompt sits at index 3.
                    kaziList.add(getResources().getString(R.string.chagua_kazi));

                    ArrayAdapter<String> arrayAdapterKazi = new ArrayAdapter<String>(TumakaziActivity.this, R.layout.simple_spinner, kaziList);
                    aina_ya_kazi.setAdapter(arrayAdapterKazi);
                    // Starts on the prompt so no type is chosen, and no area request is made,
                    // until the user picks one.
                    aina_ya_kazi.setSelection(kaziList.size() - 1);
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetKAzi> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    public void TumaTaarifaYaKazi() {

        Toast.makeText(getApplicationContext(), "tuma kazi", Toast.LENGTH_LONG).show();

        int id = SharedPreferenceManager.getmInstance(getApplicationContext()).getUserId();
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        // Sends whatever ids are set now; any step the user skipped goes out as 0.
        Call<TumaKazi> call = service.tumaKazi(id, _aina_ya_kazi_id, _bei_vipimio_id, _eneo_la_kazi, _vipimio_eneo);
        call.enqueue(new Callback<TumaKazi>() {
            @Override
            public void onResponse(Call<TumaKazi> call, Response<TumaKazi> response) {
                if (response.isSuccessful()) {
                    TumaKazi resp = response.body();
                    // The server's new kazi id is passed on, together with the price amount
                    // _bei_vipimio as "bei".
                    int kazi_id = resp.getKazi_id();

                    Toast.makeText(getApplicationContext(), resp.getMessage() + " endelea", Toast.LENGTH_LONG).show();
                    Intent second = new Intent(getApplicationContext(), SecondFormActivity.class);
                    second.putExtra("kazi_id", kazi_id);
                    second.putExtra("bei", _bei_vipimio);
                    startActivity(second);
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TumaKazi> call, Throwable t) {

            }
        });

    }

    /**
     * Loads the areas for a job type into maeneo and maeneoIds.
     */
    public void getEneo(int kaziId) {
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetEneo> call = service.pataEneo(kaziId);

        call.enqueue(new Callback<GetEneo>() {
            @Override
            public void onResponse(Call<GetEneo> call, Response<GetEneo> response) {

                if (response.isSuccessful()) {
                    GetEneo eneo = response.body();
                    int length = eneo.getEneos().size();
                    // Removing the list from itself empties it, so names from the previous type
                    // are dropped before refilling.
                    maeneo.removeAll(maeneo);

                    // With no areas returned, no new adapter is set on the spinner.
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            int eneo_id = eneo.getEneos().get(i).getId();
                            // The id is added in the same pass as its name, keeping both lists
                            // aligned by index.
                            maeneoIds.add(eneo_id);
                            String currentLanguage = SharedPreferenceManager.getmInstance(TumakaziActivity.this.getApplicationContext()).getLocale();
                            String eneo_jina;
                            if (currentLanguage.equals("en")) {
                                eneo_jina = eneo.getEneos().get(i).getEneo_en();
                            } else {
                                eneo_jina = eneo.getEneos().get(i).getEneo();
                            }
                            maeneo.add(eneo_jina);
                        }

                        // The prompt goes last and is then selected, so the _eneo listener skips
                        // it and no measure request starts on its own.
                        maeneo.add(getResources().getString(R.string.eneo_la_kazi));
                        ArrayAdapter<String> eneoAdapter = new ArrayAdapter<String>(getApplication(), R.layout.simple_spinner, maeneo);
                        _eneo.setAdapter(eneoAdapter);
                        _eneo.setSelection(maeneo.size() - 1);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetEneo> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the measures for an area; vipimioId is expected to be cleared by the caller, as the
     * _eneo listener does.
     */
    public void getVipimio(int eneoId) {
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetVipimio> call = service.getVipimio(eneoId);

        call.enqueue(new Callback<GetVipimio>() {
            @Override
            public void onResponse(Call<GetVipimio> call, Response<GetVipimio> response) {
                if (response.isSuccessful()) {
                    GetVipimio vipi = response.body();

                    List<GetVipimioList> vipimioData = vipi.getVipimios();
                    int length = vipimioData.size();
                    // Only the names are cleared here, and the same loop re-adds the ids in step
                    // with them.
                    vipimioList.removeAll(vipimioList);

                    if (length > 0) {
                        for (int i = 0; i < length; i++) {

                            String currentLanguage = SharedPreferenceManager.getmInstance(TumakaziActivity.this.getApplicationContext()).getLocale();
                            String vipimio_eneo;

                            if (currentLanguage.equals("en")) {
                                vipimio_eneo = vipimioData.get(i).getVipimio_en();
                            } else {
                                vipimio_eneo = vipimioData.get(i).getVipimio();
                            }

                            vipimioList.add(vipimio_eneo);
                            vipimioId.add(vipimioData.get(i).getId());
                        }

                        // The prompt is appended and selected last, as for the other lists.
                        vipimioList.add(getResources().getString(R.string.chagua_kipimio));
                        ArrayAdapter<String> vipimioAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner, vipimioList);
                        vipimio.setAdapter(vipimioAdapter);
                        vipimio.setSelection(vipimioList.size() - 1);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetVipimio> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the price field and the price fields of the form for one measure, using the first
     * price returned.
     */
    public void getVipimioBei(int vipimioId) {
        HalaApi service = ServiceGenerator.createService(HalaApi.class);
        Call<GetVipimioBei> call = service.getKipimioBei(vipimioId);

        call.enqueue(new Callback<GetVipimioBei>() {
            @Override
            public void onResponse(Call<GetVipimioBei> call, Response<GetVipimioBei> response) {
                if (response.isSuccessful()) {
                    GetVipimioBei bei = response.body();
                    List<MalipoList> bei_kipimio = bei.getMalipos();
                    int len = bei_kipimio.size();

                    // Each pass overwrites the price and id fields; the block below sets them back to
                    // the first entry, the one the field shows.
                    for (int i = 0; i < len; i++) {
                        int malipo = bei_kipimio.get(i).getMalipo();
                        int id = bei_kipimio.get(i).getId();

                        vipimio_bei.setText("");
                        vipimio_bei.setText(malipo + "");
                        _bei_vipimio = malipo;
                        _bei_vipimio_id = id;
                        vipimioBei.add(malipo);
                        vipimioBeiId.add(id);
                    }

                    // Runs after the loop so the displayed and sent price is always the first one
                    // returned; with no prices the field keeps its previous text.
                    if (vipimioBei != null && vipimioBei.size() > 0) {
                        vipimio_bei.setText(vipimioBei.get(0) + "");
                        _bei_vipimio = vipimioBei.get(0);
                        _bei_vipimio_id = vipimioBeiId.get(0);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetVipimioBei> call, Throwable t) {

            }
        });
    }
}
