/*
 * Shows the descriptions for one item and turns a whole number typed into gh into computed amounts
 * that can be saved. onCreate keeps the passed id and maelezo in fields and in
 * SharedPreferenceManager, then getMaelezo loads the descriptions into a plain
 * VifaaMaelezoAdapter. Each whole number typed makes doCalculate fetch the same list again and
 * show it through VifaaMaelezoAdapterC with that number, and only this path fills _maelezo. The
 * save button applies each row's operator and formular to the typed amount and posts names,
 * results and kipimio; the other button opens SavedVifaaActivity.
 */
package com.torrinor.app.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.torrinor.app.R;
import com.torrinor.app.adapters.VifaaMaelezoAdapter;
import com.torrinor.app.adapters.VifaaMaelezoAdapterC;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetMakundyYaKaziVifaaDesc;
import com.torrinor.app.models.MaelezoVifaaList;
import com.torrinor.app.models.Saving;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VifaaMaelezo extends AppCompatActivity implements View.OnClickListener {
    private Button kadilia, save_data, ona_makadilio;
    private EditText gh;
    private VifaaMaelezoAdapterC vifaaMaelezoAdapterc;
    /**
     * Starts empty and is replaced only by a successful doCalculate response. Until then the save
     * button answers with "Perform Calculation first".
     */
    private ArrayList<MaelezoVifaaList> _maelezo=new ArrayList<>();
    RecyclerView recyclerView;
    VifaaMaelezoAdapter vifaaMaelezoAdapter;
    TextView title;
    /**
     * The item id from the Intent, sent as the last argument of saveMakadilio.
     */
    private int _kazi_idd;
    /**
     * The maelezo from the Intent, forwarded to SavedVifaaActivity after a successful save.
     */
    private String _maelezos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vifaa_maelezo);
        getSupportActionBar().setTitle("HALA App");

        recyclerView = findViewById(R.id.recyclerview);
        title = findViewById(R.id.title);
        save_data = findViewById(R.id.save_data);
        ona_makadilio = findViewById(R.id.ona_makadilio);
        gh = findViewById(R.id.gh);
        save_data.setOnClickListener(this);
        ona_makadilio.setOnClickListener(this);

        // A missing "id" extra becomes 0; the same value is stored, used for getMaelezo and
        // captured by the text watcher.
        int id = getIntent().getIntExtra("id", 0);
        String maelezo = getIntent().getStringExtra("maelezo");
        _maelezos = maelezo;
        _kazi_idd = id;
        SharedPreferenceManager.getmInstance(VifaaMaelezo.this).setMaelezo_id(_kazi_idd);
        SharedPreferenceManager.getmInstance(VifaaMaelezo.this).setMaelezo(maelezo);
        // "maelezo" must be present in the Intent, because it is uppercased directly.
        title.setText(maelezo.toUpperCase());
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // Every edit to gh that holds a whole number sends a new request. Empty text is skipped
        // here, other text (a lone "-", "2.5") in doCalculate.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself rather than the Editable argument; both hold the same
                // text at this point.
                String stringVal = gh.getText().toString();
                if (!stringVal.isEmpty()){
                    // id is onCreate's local, which equals _kazi_idd, so each recalculation
                    // fetches the same item's rows.
                    doCalculate(stringVal,id);
                }
            }
        };
        gh.addTextChangedListener(textWatcher);
        getMaelezo(id);
    }


    /**
     * Parses the text as an int first and returns without a request when that fails. That covers
     * decimals, a lone sign, and numbers outside the int range. For "12", value is 12, the rows
     * are fetched again, and the new VifaaMaelezoAdapterC gets 12. Every call replaces the
     * adapter. With several edits in flight, whichever response arrives last sets the list.
     */
    private void doCalculate(String gh,  int id) {
        int value;
        try {
            value = Integer.parseInt(gh);
        } catch (NumberFormatException e) {
            return;
        }

        HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
        Call<GetMakundyYaKaziVifaaDesc> call = halaClient.getMakundiVifaaDesc(id);
        call.enqueue(new Callback<GetMakundyYaKaziVifaaDesc>() {
            @Override
            public void onResponse(Call<GetMakundyYaKaziVifaaDesc> call, Response<GetMakundyYaKaziVifaaDesc> response) {
                if (response.isSuccessful()) {
                    ArrayList<MaelezoVifaaList> maelezoVifaaListArrayList = (ArrayList<MaelezoVifaaList>) response.body().getMaelezo_vifaa();

                    // value is captured by the callback, so the adapter gets the number as it was
                    // when this edit was parsed.
                    vifaaMaelezoAdapterc = new VifaaMaelezoAdapterC(VifaaMaelezo.this, maelezoVifaaListArrayList, value);

                    // Keeps the rows that the save button computes from, replacing the previous
                    // list.
                    _maelezo = maelezoVifaaListArrayList;
                    recyclerView.setAdapter(vifaaMaelezoAdapterc);
                } else {
                    // An indefinite Snackbar stays on screen until it is dismissed or replaced.
                    Snackbar.make(recyclerView, " code " + response.code(), Snackbar.LENGTH_INDEFINITE)
                            .show();
                }

            }

            @Override
            public void onFailure(Call<GetMakundyYaKaziVifaaDesc> call, Throwable t) {
                Snackbar.make(recyclerView, t.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .show();

            }
        });

    }

    /**
     * The initial load shows the rows without any amount. It leaves _maelezo untouched, so saving
     * needs a calculation first.
     */
    public void getMaelezo(int id){
        HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
        Call<GetMakundyYaKaziVifaaDesc> call = halaClient.getMakundiVifaaDesc(id);

        call.enqueue(new Callback<GetMakundyYaKaziVifaaDesc>() {
            @Override
            public void onResponse(Call<GetMakundyYaKaziVifaaDesc> call, Response<GetMakundyYaKaziVifaaDesc> response) {
                if (response.isSuccessful()) {
                    ArrayList<MaelezoVifaaList> maelezoVifaaListArrayList = (ArrayList<MaelezoVifaaList>) response.body().getMaelezo_vifaa();
                    vifaaMaelezoAdapter = new VifaaMaelezoAdapter(VifaaMaelezo.this, maelezoVifaaListArrayList);
                    recyclerView.setAdapter(vifaaMaelezoAdapter);
                } else {
                    Toast.makeText(VifaaMaelezo.this.getApplicationContext()," code " + response.code(),Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetMakundyYaKaziVifaaDesc> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.save_data){
            // Three parallel lists: position i in each one describes row i of _maelezo, in the
            // same order.
            ArrayList<String> descriptions = new ArrayList<>();
            ArrayList<Float> amounts = new ArrayList<>();
            ArrayList<String> rates = new ArrayList<>();
            if (_maelezo.size() > 0) {
                // The amount is taken again from the current gh text rather than from the adapter;
                // text cleared (or no number) since the calculation asks for one again.
                Float amount;
                try {
                    // Float.parseFloat also accepts decimal text such as "2.5". Text that is empty
                    // or not a number stops the save here with the same prompt.
                    amount = Float.parseFloat(gh.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this.getApplicationContext(),"Perform Calculation first",Toast.LENGTH_LONG).show();
                    return;
                }
                for (int i = 0; i < _maelezo.size(); i++) {
                    descriptions.add(_maelezo.get(i).getName());
                    // formular is a boxed Float and is unboxed in the arithmetic below.
                    Float formular = _maelezo.get(i).getFormular();

                    String symbol= _maelezo.get(i).getSymbol();
                    float result;
                    // Each row applies its own operator to the amount: "/", "*" and "+" as
                    // written, and any other symbol subtracts. With amount 10 and formular 4, "/"
                    // gives 2.5, "*" gives 40 and an unknown symbol gives 6. Float division by
                    // zero yields Infinity or NaN and does not throw.
                    if (symbol.equals("/")){
                         result = amount / formular;
                    }else if (symbol.equals("*")){
                         result = amount * formular;
                    }else if (symbol.equals("+")){
                         result = amount + formular;
                    }else {
                         result = amount - formular;
                    }


                    amounts.add(result);
                    // Each row's kipimio is added at the same index as its name and result.
                    rates.add(_maelezo.get(i).getKipimio());
                }

                // An indeterminate dialog, cancelled in both callbacks.
                ProgressDialog progressDialog = ProgressDialog.show(this,"","Loading. Please wait...",true);
                // The logged-in user id comes from SharedPreferenceManager at save time.
                int id = SharedPreferenceManager.getmInstance(VifaaMaelezo.this.getApplicationContext()).getUserId();

                HalaApi halaClient = ServiceGenerator.createService(HalaApi.class);
                Call<Saving> call = halaClient.saveMakadilio(descriptions,amounts,id,rates,_kazi_idd);
                call.enqueue(new Callback<Saving>() {
                    @Override
                    public void onResponse(Call<Saving> call, Response<Saving> response) {

                        // The body is read before the status check. It is only dereferenced in the
                        // success branch.
                        Saving savings = response.body();
                        progressDialog.cancel();

                        if (response.isSuccessful()) {
                            // On success, opens the saved list with the maelezo from this screen's
                            // Intent, then shows the server's message.
                            Intent intent = new Intent(VifaaMaelezo.this.getApplicationContext(),SavedVifaaActivity.class);
                            intent.putExtra("maelezo", _maelezos);
                            startActivity(intent);

                            Toast.makeText(VifaaMaelezo.this.getApplicationContext(),savings.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(VifaaMaelezo.this.getApplicationContext()," code " + response.code(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Saving> call, Throwable t) {
                        progressDialog.cancel();
                        Toast.makeText(VifaaMaelezo.this.getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
                    }
                });

            }else {
                // Reached when no calculation has filled _maelezo yet.
                Toast.makeText(this.getApplicationContext(),"Perform Calculation first",Toast.LENGTH_LONG).show();
            }

        }else if (view.getId()==R.id.ona_makadilio){
            Intent intent = new Intent(VifaaMaelezo.this.getApplicationContext(),SavedVifaaActivity.class);
            // Opens the saved list with the fixed text "nothing here" in place of a real maelezo.
            intent.putExtra("maelezo","nothing here");
            startActivity(intent);

        }

    }
}
