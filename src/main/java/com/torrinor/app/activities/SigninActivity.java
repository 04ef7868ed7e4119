/*
 * Launcher screen that signs a user in or registers a new one, then hands over to Main2Activity.
 * onCreate checks SharedPreferenceManager first, and with a stored session it moves on without
 * inflating the form. Both buttons share onClick, which checks the two fields once and then sends
 * either the login or the sign-up request depending on the clicked view. Both successful paths end
 * in signedIn, which stores the returned user and finishes this screen.
 */
package com.torrinor.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrinor.app.R;
import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.Login;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.helpers.User;
import com.torrinor.app.models.SignUp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Signs a user in or up with a username and password, stores the user and opens
 * Main2Activity. A stored session skips the form.
 */
public class SigninActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText username, password;
    private Button signin, signup;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return after finish is needed; without it setContentView and the view lookups would
        // still run for a closing screen.
        if (SharedPreferenceManager.getmInstance(getApplicationContext()).isLoggedIn()) {
            startActivity(new Intent(getApplicationContext(), Main2Activity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_signin);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        signin = findViewById(R.id.signin);
        signup = findViewById(R.id.signup);
        progressBar = findViewById(R.id.progress);
        // The bar starts hidden, and onClick shows it only once a request is actually sent.
        progressBar.setVisibility(View.GONE);

        signin.setOnClickListener(this);
        signup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The username is trimmed but the password is not. Spaces in a password are kept, and a
        // password of only spaces still counts as filled in.
        String user = username.getText().toString().trim();
        String pass = password.getText().toString();
        // Both fields are required; nothing is sent while one is empty.
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.jaza_sehemu_zote, Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        HalaApi service = ServiceGenerator.createService(HalaApi.class);

        // Identity comparison picks the request, and only these two buttons are registered with
        // this listener.
        if (v == signin) {
            service.login(user, pass).enqueue(new Callback<Login>() {
                @Override
                public void onResponse(Call<Login> call, Response<Login> response) {
                    progressBar.setVisibility(View.GONE);
                    // An HTTP error shows only its status, e.g. " code 500", and leaves the form
                    // filled so the user can retry.
                    if (!response.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Login login = response.body();
                    // msg is the success flag, so an HTTP 200 answer can still be a refusal.
                    if (login.getMsg()) {
                        signedIn(login.getUser());
                    } else {
                        // The server's own refusal, e.g. a wrong password.
                        Toast.makeText(getApplicationContext(), login.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Login> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else if (v == signup) {
            service.signUps(user, pass).enqueue(new Callback<SignUp>() {
                @Override
                public void onResponse(Call<SignUp> call, Response<SignUp> response) {
                    progressBar.setVisibility(View.GONE);
                    if (!response.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), " code " + response.code(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    SignUp signUp = response.body();
                    // As with login, a 200 answer with msg false is a refusal and stores nothing.
                    if (signUp.getMsg()) {
                        signedIn(signUp.getUser());
                    } else {
                        // SignUp carries no message: a refusal means the username is taken.
                        Toast.makeText(getApplicationContext(), R.string.signup_refused, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<SignUp> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The user is stored before Main2Activity starts so the home screen finds the session. finish
     * removes the launcher from the back stack, and a later launch takes the isLoggedIn shortcut
     * in onCreate.
     */
    private void signedIn(User user) {
        SharedPreferenceManager.getmInstance(getApplicationContext()).userLogin(user);
        startActivity(new Intent(getApplicationContext(), Main2Activity.class));
        finish();
    }
}
