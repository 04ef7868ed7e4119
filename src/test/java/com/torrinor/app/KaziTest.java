/*
 * Drives the job-sending screens under Robolectric. It checks what each screen shows, then reads
 * the stored job back through api. Each test signs in, opens screens with open or follow, and
 * waits with settle. settle counts the OkHttp calls still queued or running on the dispatcher
 * behind ServiceGenerator, then lets the main looper deliver their answers. Script names added to
 * failing are expected to answer 500. shown reads the resulting snackbar or toast and clears
 * failing, so later calls succeed. held, pick, text and rows turn stored jobs and on-screen views
 * into the strings and counts that the assertions compare.
 */
package com.torrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.torrinor.app.activities.KaziGroupActivity;
import com.torrinor.app.activities.KaziNilizotumaActivity;
import com.torrinor.app.activities.Main2Activity;
import com.torrinor.app.activities.MoreKaziDescriptionActivity;
import com.torrinor.app.activities.SecondFormActivity;
import com.torrinor.app.activities.ThirdFormActivity;
import com.torrinor.app.activities.TumakaziActivity;
import com.torrinor.app.activities.TumamaombiActivity;
import com.torrinor.app.activities.ui.KaziZilizoKubaliwactivity;
import com.torrinor.app.activities.ui.ZilizoKamilikaActivty;
import com.torrinor.app.activities.ui.ZilizoKubaliwaActivity;
import com.torrinor.app.activities.ui.ZilizoZuiliwaActity;
import com.torrinor.app.activities.ui.ZinazoshulikiwaActivity;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.models.GetKAziSent;
import com.torrinor.app.models.GetKaziInfo;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class KaziTest extends AppTestBase {

    /** Spinners fire their listener on layout, with the selected view, as on a device. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        // The property is JVM-wide, so clearing it after every test keeps this class's spinner
        // setting from reaching later test classes run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Type, area, measure and the shown price, then quantity, place, region, then description and instalments. */
    @Test
    public void sendJob() throws Exception {
        signIn(true);
        Activity group = open(KaziGroupActivity.class);
        click(group, R.id.btn_kaz);
        TumakaziActivity form = open(TumakaziActivity.class, nextStarted());
        // Each pick first asserts the spinner's item count, so these lines also check that each
        // spinner was filled from the previous choice: 4 types, then 3 areas, then 3 measures.
        pick(form, R.id.aina_ya_kazi, 0, 4);
        pick(form, R.id.eneo, 0, 3);
        pick(form, R.id.vipimio, 0, 3);
        // The price field is filled from the chosen measure, and this same 15000 must then travel
        // as the bei extra of the next intent.
        assertEquals("15000", text(form, R.id.bei));
        click(form, R.id.endelea1);
        Intent second = next();
        assertEquals(15000, second.getIntExtra("bei", 0));
        // The stored job is read back later with this id.
        int kazi = second.getIntExtra("kazi_id", 0);
        SecondFormActivity place = open(SecondFormActivity.class, second);
        // The region is chosen but the two text fields are left empty, so the first endelea click
        // must be refused with the toast.
        pick(place, R.id.mkoa, 1, 4);
        click(place, R.id.endelea);
        assertEquals("Fill in all fields", toast());
        type(place, R.id.idadi, "10");
        type(place, R.id.mahali, "Sinza");
        click(place, R.id.endelea);
        ThirdFormActivity third = open(ThirdFormActivity.class, next());
        // Waits for the third form's own calls to finish before typing into it.
        settle();
        type(third, R.id.kazi_mda, "Ukuta wa uzio");
        type(third, R.id.kiasi_malipo, "Awamu mbili");
        click(third, R.id.tuma);
        // The snackbar appears only once the send call is answered, so the test polls for its
        // action view.
        idleUntil(() -> third.findViewById(R.id.snackbar_action) != null);
        assertEquals("Kazi imetumwa", text(third, R.id.snackbar_text));
        click(third, R.id.snackbar_action);
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
        GetKaziInfo job = call(api.getKaziData(kazi));
        // Worked total: bei 15000 times idadi 10 gives jumla_bei 150000, and the typed text fields
        // come back as typed.
        assertEquals("1 1 1 1 15000 10 150000 2 Sinza Ukuta wa uzio Awamu mbili", held(job));
    }

    /**
     * Changing an earlier choice refills the later spinners; the ids and price of the shown items are sent.
     * The type spinner repeats its call for the same type, as Android does on a later layout: the area spinner keeps its list.
     */
    @Test
    public void chainedSpinners() throws Exception {
        signIn(true);
        TumakaziActivity form = open(TumakaziActivity.class);
        pick(form, R.id.aina_ya_kazi, 0, 4);
        pick(form, R.id.eneo, 1, 3);
        // Going back to the aina_ya_kazi spinner and choosing another type must reload eneo, and
        // pick checks again that it holds 3 items.
        pick(form, R.id.aina_ya_kazi, 1, 4);
        Spinner type = form.findViewById(R.id.aina_ya_kazi);
        // Calls the listener again with the unchanged position 1, which setSelection would not do
        // for a position already selected; the next assertion requires eneo to keep its current
        // selection rather than lose it.
        type.getOnItemSelectedListener().onItemSelected(type, type.getSelectedView(), 1, 1);
        assertEquals("Work area", ((Spinner) form.findViewById(R.id.eneo)).getSelectedItem());
        settle();
        // Once the repeated call settles, the eneo list holds the areas for the newly chosen type.
        assertEquals("House inside", item(form, R.id.eneo, 0));
        assertEquals("House outside", item(form, R.id.eneo, 1));
        pick(form, R.id.eneo, 1, 3);
        pick(form, R.id.vipimio, 1, 3);
        // Each change of vipimio reloads the price: the second measure shows 120000, the first
        // 3500, and only the last shown price is sent.
        assertEquals("120000", text(form, R.id.bei));
        pick(form, R.id.vipimio, 0, 3);
        assertEquals("3500", text(form, R.id.bei));
        click(form, R.id.endelea1);
        Intent second = next();
        assertEquals(3500, second.getIntExtra("bei", 0));
        GetKaziInfo job = call(api.getKaziData(second.getIntExtra("kazi_id", 0)));
        // Joining the four stored ids into one string makes a mismatch show all of them at once.
        assertEquals("2 4 7 13", job.getKazi_id() + " " + job.getSehemu_id() + " " + job.getVipimio_id() + " " + job.getMalipo_id());
    }

    /** The list of jobs sent, one's details, an edit through the two forms, a delete. */
    @Test
    public void jobsSent() throws Exception {
        int user = signIn(true).getUser_id();
        // Both jobs are stored straight through the api so the list opens with known rows; b
        // differs in every id and has idadi 4.
        int a = job(user, 1, 1, 1, 1, 10, "Ukuta wa uzio");
        int b = job(user, 3, 5, 9, 17, 4, "Sakafu");
        Activity kujenga = open(TumamaombiActivity.KujengaActivity.class);
        click(kujenga, R.id.kazi_nilizotuma);
        KaziNilizotumaActivity list = open(KaziNilizotumaActivity.class, nextStarted());
        // The rows come from an asynchronous load, so the test polls until both exist.
        idleUntil(() -> rows(list).getChildCount() == 2);
        assertEquals("Ujenzi wa ukuta", text(list, 0, R.id.title));
        assertEquals("Sakafu", text(list, 1, R.id.description));
        clickRow(list, 1, R.id.more);
        Activity more = open(MoreKaziDescriptionActivity.class, nextStarted());
        idleUntil(() -> !text(more, R.id.title).isEmpty());
        // The malipo_name view is expected to show idadi times the stored price, here 4 times the
        // bei of job b.
        assertEquals("Kuweka sakafu Sakafu 4 " + 4 * call(api.getKaziData(b)).getBei(),
                text(more, R.id.title) + " " + text(more, R.id.description) + " " + text(more, R.id.idadi) + " " + text(more, R.id.malipo_name));
        // Row 0 is job a, and the edit intent must carry its id so the form loads that job.
        clickRow(list, 0, R.id.edit);
        Intent edit = nextStarted();
        assertEquals(a, edit.getIntExtra("kazi_id", 0));
        TumakaziActivity form = open(TumakaziActivity.class, edit);
        pick(form, R.id.aina_ya_kazi, 1, 4);
        pick(form, R.id.eneo, 0, 3);
        pick(form, R.id.vipimio, 0, 3);
        // The new type and measure give a price of 3000 before update is clicked.
        assertEquals("3000", text(form, R.id.bei));
        click(form, R.id.update);
        SecondFormActivity place = open(SecondFormActivity.class, next());
        // The second form prefills idadi from the stored job; waiting for "10" makes sure that
        // load has finished before the field is overwritten with 20.
        idleUntil(() -> text(place, R.id.idadi).equals("10"));
        type(place, R.id.idadi, "20");
        click(place, R.id.endelea);
        next();
        // Worked total after the edit: bei 3000 times idadi 20 gives jumla_bei 60000; the place,
        // description and instalments keep the values that job wrote.
        assertEquals("2 3 5 9 3000 20 60000 1 Sinza Ukuta wa uzio Awamu mbili", held(call(api.getKaziData(a))));
        // Deleting row 1, job b, from the original list leads to a new list screen, which is
        // opened from the next intent.
        clickRow(list, 1, R.id.delete);
        KaziNilizotumaActivity reloaded = open(KaziNilizotumaActivity.class, next());
        idleUntil(() -> rows(reloaded).getChildCount() == 1);
        assertEquals("Kupaka rangi", text(reloaded, 0, R.id.title));
        // The server is queried too, so the result does not rest on the screen alone: only job a
        // remains among the jobs sent.
        GetKAziSent sent = call(api.getKAziSent(user, "no"));
        assertEquals(1, sent.getJobs().size());
        assertEquals(a, sent.getJobs().get(0).getId());
    }

    /** The six counts, each status list with its details, and the connectivity toast once `click` registers the receiver. */
    @Test
    public void jobsByStatus() throws Exception {
        // Logs a fixed account in through the api and stores its user, so the counts on the screen
        // come from that account's stored jobs.
        SharedPreferenceManager.getmInstance(context).userLogin(call(api.login("mfano", "siri123")).getUser());
        Activity kujenga = open(TumamaombiActivity.KujengaActivity.class);
        settle();
        // The spacing inside each label is compared exactly as the screen builds it, so any change
        // of format breaks this assertion.
        assertEquals("Jobs I sent (2)|Accepted jobs (1)|Jobs in progress ( 1)|Completed jobs ( 1)|Rejected jobs( 1 )|Building requests  (2)",
                text(kujenga, R.id.kazi_nilizotuma) + "|" + text(kujenga, R.id.zilizokubalika) + "|" + text(kujenga, R.id.zinazoshugulikiwa)
                + "|" + text(kujenga, R.id.zilizokamilika) + "|" + text(kujenga, R.id.zilizozuiliwa) + "|" + text(kujenga, R.id.kujenga));
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        context.sendBroadcast(change);
        settle();
        // Before click the receiver is not registered, so the same broadcast shows no toast.
        assertNull(toast());
        click(kujenga, R.id.click);
        context.sendBroadcast(change);
        settle();
        assertEquals("Mobile data enabled", toast());
        // With no active network left, the receiver is expected to show the other message.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.sendBroadcast(change);
        settle();
        assertEquals("No Internet Connection", toast());
        int[] views = {R.id.zilizokubalika, R.id.zinazoshugulikiwa, R.id.zilizokamilika, R.id.zilizozuiliwa};
        String[] status = {"yes", "pro", "good", "ondoa"};
        String[] shown = {"Rangi ya vyumba vitatu", "Ukuta wa kugawa chumba", "Sakafu ya sebule", "Rangi ya nje"};
        // The three arrays share one index: the tile to click, the status extra its details intent
        // must carry, and the description of the one row in that list.
        for (int i = 0; i < 4; i++) {
            click(kujenga, views[i]);
            // follow rebuilds the started activity from its intent, since Robolectric records
            // started intents without launching them.
            Activity list = follow(nextStarted());
            settle();
            assertEquals(1, rows(list).getChildCount());
            assertEquals(shown[i], text(list, 0, R.id.description));
            clickRow(list, 0, R.id.more);
            Intent details = nextStarted();
            assertEquals(status[i], details.getStringExtra("status"));
            Activity more = follow(details);
            settle();
            assertEquals(shown[i], text(more, R.id.description));
        }
    }

    /** A server error on each call of the job screens: the screen stays, shows the status code and opens nothing. */
    @Test
    public void errorStatuses() throws Exception {
        int user = signIn(true).getUser_id();
        // One stored job gives every screen a valid kazi_id extra to load.
        Intent job = new Intent().putExtra("kazi_id", job(user, 1, 1, 1, 1, 10, "Ukuta wa uzio"));
        // Pairs a script name with a screen: the script is made to fail, then the screen is opened
        // from a copy of the job intent. A screen appears more than once when it loads more than
        // one script, and a script appears more than once when several screens load it.
        Object[] loads = {"get_all_kazi_sent", KaziNilizotumaActivity.class, "get_kazi_zilizokubalika", KaziZilizoKubaliwactivity.class,
                "get_kazi_zilizokubalika", ZilizoKubaliwaActivity.class, "get_kazi_zilizoshugulikiwa", ZinazoshulikiwaActivity.class,
                "get_kazi_zilizokamilika", ZilizoKamilikaActivty.class, "get_kazi_zilizozuiliwa", ZilizoZuiliwaActity.class,
                "get_single_kazi", MoreKaziDescriptionActivity.class, "get_jobs", TumakaziActivity.class,
                "get_single_kazi_data", TumakaziActivity.class, "get_single_kazi_data", SecondFormActivity.class,
                "get_single_kazi_data", ThirdFormActivity.class, "get_mkoa", SecondFormActivity.class};
        for (int i = 0; i < loads.length; i += 2) {
            failing.add((String) loads[i]);
            // The script name is the assertion message, so a failure names the call; shown clears
            // failing, so only that one script fails in each pass.
            assertEquals((String) loads[i], " code 500", shown(follow(new Intent(job).setClass(context, (Class<?>) loads[i + 1]))));
        }
        // The list is opened while nothing fails, so its rows load; only the delete call is then
        // made to fail.
        KaziNilizotumaActivity list = open(KaziNilizotumaActivity.class);
        settle();
        failing.add("delete_kazi");
        clickRow(list, 0, R.id.delete);
        assertEquals(" code 500", shown(list));
        TumakaziActivity form = open(TumakaziActivity.class, job);
        settle();
        failing.add("update_kazi");
        click(form, R.id.update);
        assertEquals(" code 500", shown(form));
        SecondFormActivity place = open(SecondFormActivity.class, job);
        // Waiting for the prefilled idadi shows the form's load succeeded before tuma_kazi2 is
        // made to fail.
        idleUntil(() -> text(place, R.id.idadi).equals("10"));
        failing.add("tuma_kazi2");
        click(place, R.id.endelea);
        assertEquals(" code 500", shown(place));
        ThirdFormActivity third = open(ThirdFormActivity.class, job);
        settle();
        failing.add("tuma_kazi3");
        click(third, R.id.tuma);
        assertEquals(" code 500", shown(third));
        // A fresh form with no kazi_id walks the spinner chain. Each step makes one call fail,
        // then moves the same spinner to item 1 with failing cleared; that fires the listener
        // again and loads the next spinner for the following step.
        form = open(TumakaziActivity.class);
        String[] steps = {"get_eneo", "get_vipimo", "get_kipimio_bei", "tuma_kazi1"};
        int[] spinners = {R.id.aina_ya_kazi, R.id.eneo, R.id.vipimio};
        int[] sizes = {4, 3, 3};
        for (int i = 0; i < 4; i++) {
            failing.add(steps[i]);
            if (i < 3) {
                pick(form, spinners[i], 0, sizes[i]);
                assertEquals(steps[i], " code 500", shown(form));
                pick(form, spinners[i], 1, sizes[i]);
            } else {
                click(form, R.id.endelea1);
                assertEquals(" code 500", shown(form));
            }
        }
        // Over the whole test, no screen may have started another one.
        assertNull(nextStarted());
    }

    /** Stores a job through the three send calls; returns its id. */
    private int job(int user, int type, int area, int measure, int price, int idadi, String description) throws Exception {
        // tumaKazi takes the price before the area and measure, unlike this helper's parameter
        // order.
        int id = call(api.tumaKazi(user, type, price, area, measure)).getKazi_id();
        // The second call sends the price the server stored for the job, which is read back first.
        call(api.tumaKazi1(id, idadi, "Sinza", 1, call(api.getKaziData(id)).getBei()));
        call(api.tumaKazi2(id, "Awamu mbili", description));
        return id;
    }

    /**
     * Joins the stored fields in one fixed order, which matches the expected strings in sendJob
     * and jobsSent.
     */
    private static String held(GetKaziInfo j) {
        return j.getKazi_id() + " " + j.getSehemu_id() + " " + j.getVipimio_id() + " " + j.getMalipo_id() + " " + j.getBei()
                + " " + j.getIdadi() + " " + j.getJumla_bei() + " " + j.getRegion_id() + " " + j.getMahali()
                + " " + j.getDescription() + " " + j.getMalipo_awamu();
    }

    /** Selects item pos of a spinner once its list holds size items. */
    private static void pick(Activity a, int id, int pos, int size) throws Exception {
        // Settling first lets the spinner's list arrive, so the size check fails fast on a list
        // that is still empty or stale; settling after lets the calls fired by the selection
        // finish.
        settle();
        Spinner s = a.findViewById(id);
        assertEquals(size, s.getAdapter().getCount());
        s.setSelection(pos);
        settle();
    }

    /**
     * String.valueOf turns a null item into "null" instead of throwing.
     */
    private static String item(Activity a, int id, int pos) {
        return String.valueOf(((Spinner) a.findViewById(id)).getAdapter().getItem(pos));
    }

    private static ViewGroup rows(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /**
     * row is a child index of the list view, so it counts only the rows that currently exist as
     * views.
     */
    private static String text(Activity a, int row, int id) {
        return ((TextView) rows(a).getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void clickRow(Activity a, int row, int id) {
        rows(a).getChildAt(row).findViewById(id).performClick();
        // Idles once so that work posted by the click runs before the caller reads the screen.
        idleUntil(() -> true);
    }

    /** What the screen shows once its calls are answered: its snackbar, else the latest toast. Then the server serves all again. */
    private static String shown(Activity a) throws Exception {
        settle();
        // Clearing failing before reading lets the caller's next calls succeed, and resetting the
        // toasts keeps this message from being read again by the next shown.
        failing.clear();
        TextView bar = a.findViewById(R.id.snackbar_text);
        String shown = bar != null ? bar.getText().toString() : toast();
        ShadowToast.reset();
        return shown;
    }

    /** Idles until no network call is left and the answers have reached the screens. */
    private static void settle() throws Exception {
        // httpClient is a private static OkHttpClient.Builder. Clients built from one builder
        // share its Dispatcher, so this dispatcher sees the app's calls as long as they are made
        // through that builder.
        Field f = ServiceGenerator.class.getDeclaredField("httpClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient.Builder) f.get(null)).build().dispatcher();
        idleUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // One more idle lets the callbacks posted by finished calls run on the main looper.
        idleUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Intent i) throws Exception {
        // The component's class name picks the activity class, so the screen is rebuilt from the
        // intent that was actually sent.
        return open((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
    }
}
