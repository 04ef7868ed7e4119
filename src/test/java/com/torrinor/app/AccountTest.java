/*
 * Robolectric tests of the account screens: sign-in, sign-up, the home screen and its drawer,
 * language switching and the registration form. Each test uses its own user with a unique name and
 * sets up server state directly through api calls. It then drives the activities with type, click
 * and idleUntil, and checks toasts, started intents and stored SharedPreferenceManager values. A
 * server failure is simulated by adding a script name to failing, which the tests expect to arrive
 * as HTTP 500, and clearing it afterwards.
 */
package com.torrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torrinor.app.activities.FilterShopActiviy;
import com.torrinor.app.activities.KamilishaUsajiliActivity;
import com.torrinor.app.activities.Main2Activity;
import com.torrinor.app.activities.SigninActivity;
import com.torrinor.app.helpers.GetUserInfo;
import com.torrinor.app.helpers.Login;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.helpers.User;

import java.time.Duration;

import org.junit.Test;

/** Sign in, sign up, home and drawer, language, complete registration. */
public class AccountTest extends AppTestBase {

    /**
     * nanoTime gives each call a new username, so sign-ups do not collide with users left by
     * earlier tests.
     */
    private static String fresh() {
        return "acc" + System.nanoTime();
    }

    private SharedPreferenceManager prefs() {
        return SharedPreferenceManager.getmInstance(context);
    }

    /** Types into the launcher's form, presses a button; answers the screen it opens (null: none). */
    private Class<?> submit(Activity screen, String user, String pass, int button) {
        type(screen, R.id.username, user);
        type(screen, R.id.password, pass);
        // The previous toast is captured so the wait below ends on a new toast, not a stale one.
        String before = toast();
        click(screen, button);
        // The toasts are compared by reference, so a freshly shown toast ends the wait. A screen
        // that finishes on success also ends it.
        idleUntil(() -> screen.isFinishing() || toast() != before);
        // null means the press started nothing, as when a request fails or is refused.
        Intent next = nextStarted();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    private static String title(Main2Activity screen) {
        return screen.getSupportActionBar().getTitle().toString();
    }

    /** Picks an item as the popup does; its listener runs at the next layout. */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling 100 ms of main-looper time lets the pending layout run, so the selection listener
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void signIn() throws Exception {
        String name = fresh();
        User user = call(api.signUps(name, "siri1")).getUser();
        SigninActivity screen = open(SigninActivity.class);

        String nobody = fresh();
        // Only the username is filled, so both buttons stop at the empty-field check and no screen
        // starts.
        type(screen, R.id.username, nobody);
        click(screen, R.id.signin);
        click(screen, R.id.signup);
        assertEquals(context.getString(R.string.jaza_sehemu_zote), toast());
        assertNull(nextStarted());
        // The server also refuses an unknown user with an empty password, separately from the
        // screen's own check.
        assertFalse(call(api.login(nobody, "")).getMsg());

        // While "login" is in failing the script answers 500, and the screen must stay open with
        // the status toast.
        failing.add("login");
        assertNull(submit(screen, name, "siri1", R.id.signin));
        assertEquals(" code 500", toast());
        failing.clear();
        // A wrong password comes back as a refusal carrying the server's own text, and no session
        // is stored.
        assertNull(submit(screen, name, "wrong", R.id.signin));
        assertEquals("Wrong username or password", toast());
        assertFalse(prefs().isLoggedIn());

        // Only the correct password reaches signedIn, which stores the id and username the server
        // returned.
        assertEquals(Main2Activity.class, submit(screen, name, "siri1", R.id.signin));
        assertEquals(user.getUser_id(), prefs().getUserId());
        assertEquals(name, prefs().getUserName());

        // a stored session skips the form
        Activity again = open(SigninActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(Main2Activity.class, shadowOf(nextStarted()).getIntentClass());
    }

    @Test
    public void signUp() throws Exception {
        String taken = fresh();
        call(api.signUps(taken, "a1"));
        SigninActivity screen = open(SigninActivity.class);

        // This name was registered just above, so the second sign-up is refused and no screen
        // starts.
        assertNull(submit(screen, taken, "b2", R.id.signup));
        assertEquals(context.getString(R.string.signup_refused), toast());

        String name = fresh();
        failing.add("sign_up");
        assertNull(submit(screen, name, "mpya7", R.id.signup));
        assertEquals(" code 500", toast());
        failing.clear();
        // Once the simulated 500 is cleared, the same name still registers, so the failed attempt
        // created no account.
        assertEquals(Main2Activity.class, submit(screen, name, "mpya7", R.id.signup));
        // Logging in through the api confirms the account exists with the chosen password and that
        // the stored id belongs to it.
        Login login = call(api.login(name, "mpya7"));
        assertTrue(login.getMsg());
        assertEquals(login.getUser().getUser_id(), prefs().getUserId());
        assertEquals(name, prefs().getUserName());
    }

    @Test
    public void homeDrawerSignOut() throws Exception {
        signIn(true);
        Main2Activity home = open(Main2Activity.class);
        assertEquals(context.getString(R.string.home), title(home));
        for (int id : new int[]{R.id.btn_kaz, R.id.shop, R.id.gharama, R.id.idadi, R.id.boq}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // With signIn(true) the registration tile stays hidden; completeRegistration passes false
        // and sees it shown.
        assertEquals(View.GONE, home.findViewById(R.id.btn_usajili).getVisibility());
        assertNull(toast());
        click(home, R.id.shop);
        assertEquals(FilterShopActiviy.class, shadowOf(nextStarted()).getIntentClass());

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The drawer opens without animation so the menu action runs without waiting on it.
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        // The elimu screen counts as loaded once a recyclerview exists in the activity.
        idleUntil(() -> home.findViewById(R.id.recyclerview) != null);
        assertEquals(context.getString(R.string.elimu), title(home));

        drawer.openDrawer(GravityCompat.START, false);
        // nav_gallery signs out. The session is cleared, the stored user id resets to 0, and the
        // home screen finishes into SigninActivity.
        nav.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().isLoggedIn());
        assertEquals(0, prefs().getUserId());
        assertTrue(home.isFinishing());
        assertEquals(SigninActivity.class, shadowOf(nextStarted()).getIntentClass());
        // A second nextStarted gives null, so sign-out starts only one activity.
        assertNull(nextStarted());
    }

    @Test
    public void language() throws Exception {
        signIn(true);
        Main2Activity home = open(Main2Activity.class);
        // Choosing Swahili stores "sw" and finishes the home screen. The screen opened from the
        // intent it started shows Swahili strings.
        shadowOf(home).clickMenuItem(R.id.swahili);
        assertEquals("sw", prefs().getLocale());
        assertTrue(home.isFinishing());
        Main2Activity sw = open(Main2Activity.class, nextStarted());
        assertEquals("Nyumbani", title(sw));
        assertEquals("Usajili", sw.getString(R.string.usajili));

        // action_settings switches the stored locale back to "en".
        shadowOf(sw).clickMenuItem(R.id.action_settings);
        assertEquals("en", prefs().getLocale());
        Main2Activity en = open(Main2Activity.class, nextStarted());
        assertEquals("Home", title(en));
    }

    @Test
    public void completeRegistration() throws Exception {
        User user = signIn(false);
        Main2Activity home = open(Main2Activity.class);
        // With an incomplete registration, the home screen shows the usajili tile and also starts
        // KamilishaUsajiliActivity by itself.
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_usajili).getVisibility());
        Intent next = nextStarted();
        assertEquals(KamilishaUsajiliActivity.class, shadowOf(next).getIntentClass());

        KamilishaUsajiliActivity form = open(KamilishaUsajiliActivity.class, next);
        Spinner mkoa = form.findViewById(R.id.mkoa), nchi = form.findViewById(R.id.nchi);
        // The form is used only after each spinner holds its 4 entries, placeholder included, and
        // the username has been filled in from the server.
        idleUntil(() -> mkoa.getCount() == 4 && nchi.getCount() == 4
                && user.getUsername().equals(text(form, R.id.sname)));
        // the placeholder is last and selected
        assertEquals(context.getString(R.string.selected_mkoa), mkoa.getSelectedItem());
        assertEquals(context.getString(R.string.nchi), nchi.getSelectedItem());
        type(form, R.id.fname, "Zawadi");
        type(form, R.id.mname, "Hamisi");
        type(form, R.id.lname, "Mushi");
        type(form, R.id.phone, "0712000111");
        select(nchi, 1);
        // Position 1 is picked in each spinner; the server later reports these picks as Arusha and
        // Kenya.
        select(mkoa, 1);
        // picking the placeholder again keeps the region chosen before
        select(mkoa, 3);
        click(form, R.id.rekebisha);
        // The first name reaching the preferences is the signal that the save request succeeded.
        idleUntil(() -> "Zawadi".equals(prefs().getFirstName()));
        assertEquals(Main2Activity.class, shadowOf(nextStarted()).getIntentClass());

        GetUserInfo info = call(api.getUserInfo(user.getUser_id()));
        assertEquals("Zawadi Hamisi Mushi", info.getFname() + " " + info.getMname() + " " + info.getLname());
        assertEquals("Arusha", info.getRegion_name());
        assertEquals("Kenya", info.getCountry_name());
    }

    /** A fresh start of the home screen shows the language stored before. */
    @Test
    public void languageAtStart() throws Exception {
        signIn(true);
        // The locale is set after sign-in but before the screen opens, so the title must already
        // be Swahili on first creation.
        prefs().setLocale("sw");
        assertEquals("Nyumbani", title(open(Main2Activity.class)));
    }

    /** Signing in stores the middle and last names the server holds. */
    @Test
    public void storedNames() throws Exception {
        String name = fresh();
        int id = call(api.signUps(name, "siri1")).getUser().getUser_id();
        // The names are written through the api, so the screen never types them; only the sign-in
        // reply can carry them into the preferences.
        call(api.rekebishaTaarifa(id, "Zawadi", "Hamisi", "Mushi", 1, 1, "", "0712000111"));
        assertEquals(Main2Activity.class, submit(open(SigninActivity.class), name, "siri1", R.id.signin));
        assertEquals("Hamisi", prefs().getMiddleName());
        assertEquals("Mushi", prefs().getLastName());
    }

    /** Opened and saved unchanged, the form keeps the region and country the user has. */
    @Test
    public void registrationKeepsRegionAndCountry() throws Exception {
        User user = signIn(true);
        // Region 2 and country 3 are set on the server, and the form must preselect them; they
        // show as Dodoma and Kenya.
        call(api.rekebishaTaarifa(user.getUser_id(), "Asha", "", "Juma", 2, 3, "Mwanamke", "0712000222"));
        KamilishaUsajiliActivity form = open(KamilishaUsajiliActivity.class);
        Spinner mkoa = form.findViewById(R.id.mkoa), nchi = form.findViewById(R.id.nchi);
        idleUntil(() -> mkoa.getCount() == 4 && nchi.getCount() == 4 && "Asha".equals(text(form, R.id.fname)));
        assertEquals("Dodoma Kenya", mkoa.getSelectedItem() + " " + nchi.getSelectedItem());
        // Saving without touching a spinner must send the preselected ids, not the placeholders.
        click(form, R.id.rekebisha);
        idleUntil(() -> nextStarted() != null);
        GetUserInfo info = call(api.getUserInfo(user.getUser_id()));
        assertEquals("Dodoma Kenya", info.getRegion_name() + " " + info.getCountry_name());
    }

    /** A 500 from each script of the registration form: it stays and shows " code 500". */
    @Test
    public void registrationErrorStatuses() throws Exception {
        signIn(false);
        // All three loading scripts fail at once, and the form must still show the 500 status.
        failing.addAll(java.util.Arrays.asList("get_mkoa", "get_country", "get_user_info"));
        KamilishaUsajiliActivity form = open(KamilishaUsajiliActivity.class);
        idleUntil(() -> shown(form, " code 500"));
        failing.clear();
        failing.add("rekebisha_usajili");
        KamilishaUsajiliActivity again = open(KamilishaUsajiliActivity.class);
        // With only the save script failing, the lists load normally before the form is submitted.
        idleUntil(() -> ((Spinner) again.findViewById(R.id.mkoa)).getCount() == 4);
        type(again, R.id.fname, "Zawadi");
        click(again, R.id.rekebisha);
        idleUntil(() -> shown(again, " code 500"));
        assertNull(nextStarted());
        // No first name is stored and no screen starts, so a failed save leaves the local profile
        // untouched.
        assertNull(prefs().getFirstName());
    }
}
