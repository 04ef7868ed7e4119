/*
 * Main screen of the app. In onCreate it applies the stored language, sets up the toolbar and the
 * drawer navigation, asks Google Play whether a flexible update is due, and shows a language
 * picker if no language has been chosen yet. A language picked in the dialog or in the options
 * menu is saved through SharedPreferenceManager, and changeLanguage then applies it and relaunches
 * the activity. Reaching the gallery destination logs the user out. Update events come back
 * through onActivityResult and the InAppUpdateHandler callbacks.
 */
package com.torrinor.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.torrinor.app.R;
import com.torrinor.app.helpers.SharedPreferenceManager;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.util.Locale;

public class Main2Activity extends AppCompatActivity implements InAppUpdateManager.InAppUpdateHandler {


    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private static final String TAG = "Sample";
    private InAppUpdateManager inAppUpdateManager;
    /**
     * Minimum number of stale days, as reported by Play, before checkForUpdates starts a flexible
     * update: with 2, a client stale for 1 day is left alone and one stale for 3 days is offered
     * the update.
     */
    private static final Integer DAYS_FOR_FLEXIBLE_UPDATE = 2;

    private AppBarConfiguration mAppBarConfiguration;
    private TextView nav_header;

    /**
     * Request code passed to startUpdateFlowForResult and matched in onActivityResult to report a
     * failed update flow.
     */
    private static final int MY_REQUEST_CODE = 100;

    Locale myLocale;
    /**
     * currentLang holds the language code last read from preferences and is what changeLanguage
     * turns into a Locale.
     */
    String currentLanguage = "en", currentLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored locale is applied before the views inflate, so a fresh start keeps the
        // language chosen before.
        currentLang = SharedPreferenceManager.getmInstance(this).getLocale();
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(currentLang);
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.kazi_nilizotuma);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The update check is asynchronous: its result arrives later in a success listener, so the
        // rest of onCreate does not wait for it.
        checkForUpdates();

        // A null stored locale means no language has been picked yet, so the picker is shown.
        // Picking a language stores it and relaunches through changeLanguage.
        if (SharedPreferenceManager.getmInstance(this).getLocale() == null){
            currentLang= "en";
            chooseLanguage();
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow,
                R.id.nav_tools, R.id.nav_share, R.id.nav_send)
                .setDrawerLayout(drawer)
                .build();
        // Wiring the action bar and the drawer to the same controller keeps the title, the drawer
        // or up icon, and the checked drawer item in step with the current destination.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


        // Navigating to the gallery destination logs the user out
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                if (destination.getId() == R.id.nav_gallery) {
                    // Logging out, starting the sign-in screen and finishing this activity
                    // together keep the user from returning here with Back.
                    SharedPreferenceManager.getmInstance(getApplicationContext()).logout();
                    startActivity(new Intent(getApplicationContext(), SigninActivity.class));
                    finish();
                }
            }
        });
    }

//    this method allows a user to choose the language to view, either in swahili or English
    private void chooseLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_image_option));
        // The dialog can be cancelled; doing so leaves the locale unset, so the picker appears
        // again on the next onCreate.
        builder.setCancelable(true);

        // The positive button stores en and the negative button stores sw. Each then calls
        // changeLanguage, which relaunches the activity.
        builder.setPositiveButton(R.string.text_from_gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferenceManager.getmInstance(getApplicationContext()).setLocale("en");
                changeLanguage();
                dialog.dismiss();

            }
        });

        builder.setNegativeButton(R.string.text_from_camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferenceManager.getmInstance(getApplicationContext()).setLocale("sw");
                changeLanguage();
                dialog.dismiss();
            }
        });
        builder.show();

    }

    public void changeLanguage() {

        // Reads the code back from preferences instead of taking a parameter, so callers must
        // store it first, as chooseLanguage and onOptionsItemSelected do. A null read falls back
        // to en.
        currentLang = SharedPreferenceManager.getmInstance(getApplicationContext()).getLocale();
        if (currentLang == null) {
            currentLang = "en";
        }

        myLocale = new Locale(currentLang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = myLocale;
        // Updating the Resources configuration affects strings loaded afterwards, but views
        // already inflated keep their old text; that is why the activity is relaunched below.
        resources.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, Main2Activity.class);
        // The extra uses the language code as both key and value, for example key sw with value
        // sw.
        refresh.putExtra(currentLang, currentLang);
        // Finishing before starting the new intent replaces this instance with a fresh one, whose
        // onCreate applies the stored locale again.
        finish();
        startActivity(refresh);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings switches to English and swahili switches to Swahili. Both save the
            // choice and relaunch, and every item still goes on to super.
            SharedPreferenceManager.getmInstance(getApplicationContext()).setLocale("en");
            changeLanguage();
        } else if (id == R.id.swahili) {
            SharedPreferenceManager.getmInstance(getApplicationContext()).setLocale("sw");
            changeLanguage();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // navigateUp opens the drawer when the current destination is one of the top-level IDs
        // above, and otherwise moves up the navigation back stack. super handles whatever
        // navigateUp does not consume.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {
        // The toast shows the throwable's string form; the error code argument is not displayed.
        Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        // Only a finished download is acted on. The snackbar stays until it is dismissed, and its
        // RESTART action calls completeUpdate on the inAppUpdateManager field.
        if (status.isDownloaded()) {
            Snackbar snackbar = Snackbar.make(
                    getWindow().getDecorView().findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", view -> inAppUpdateManager.completeUpdate());
            snackbar.show();
        }
    }

    private void checkForUpdates() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Runs only when Play returns update info; no failure listener is attached, so a failed
        // lookup produces no message.
        appUpdateInfoTask.addOnSuccessListener(result -> {
            boolean isUpdateAvailable = result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
            Integer staleDays = result.clientVersionStalenessDays();
            // A null staleness value blocks the flow. For example, 3 stale days with FLEXIBLE
            // allowed passes, while 1 stale day does not.
            boolean isFlexibleUpdateAllowed = staleDays != null && staleDays >= DAYS_FOR_FLEXIBLE_UPDATE &&
                    result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE);

            if (isUpdateAvailable && isFlexibleUpdateAllowed) {
                try {
                    // The outcome of this flow comes back to onActivityResult under
                    // MY_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(
                            result,
                            AppUpdateType.FLEXIBLE,
                            this,
                            MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to launch the flow is only printed, and the activity carries on as
                    // normal.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // Any result other than RESULT_OK, such as a cancel, shows a toast with the
                // numeric code; success shows nothing.
                if (resultCode != RESULT_OK) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Update flow failed! Result code: " + resultCode, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
}
