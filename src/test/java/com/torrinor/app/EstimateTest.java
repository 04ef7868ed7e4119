/*
 * Covers the materials estimate, the quantity forms and their saved report, how units pick the
 * form's fields, how material amounts are rounded on screen but sent unrounded, and screens whose
 * script answers 500. Tests chain screens by tapping a row and opening the Intent just started,
 * and check saves through the API for the signed-in user. Rows are found by laying out each
 * RecyclerView by hand, and a changed adapter signals that amounts were recomputed.
 */
package com.torrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hala.models.Measuments;
import com.torrinor.app.activities.CalculateActivity;
import com.torrinor.app.activities.GharamaActivity;
import com.torrinor.app.activities.IdadiActivity;
import com.torrinor.app.activities.MakundiDescriptionActivity;
import com.torrinor.app.activities.SavedVifaaActivity;
import com.torrinor.app.activities.VifaaActivity;
import com.torrinor.app.activities.VifaaMaelezo;
import com.torrinor.app.activities.ui.GetMeasumentsActivity;
import com.torrinor.app.activities.ui.IdadiInterfaceActivity;
import com.torrinor.app.adapters.GetSavings;
import com.torrinor.app.models.GetItems;
import com.torrinor.app.offline.database.AppDatabase;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Materials estimate, quantities, quantity report, and the rules they rest on. */
public class EstimateTest extends AppTestBase {

    @Test
    public void materialsEstimate() throws Exception {
        int user = signIn(true).getUser_id();
        Activity groups = open(GharamaActivity.class);
        // The backend answers three groups, two materials lists for the first group and three
        // materials for the first entry.
        idleUntil(() -> count(groups) == 3);
        Activity vifaa = tap(groups, 0, R.id.kazi_name, VifaaActivity.class);
        idleUntil(() -> count(vifaa) == 2);
        VifaaMaelezo screen = tap(vifaa, 0, R.id.content, VifaaMaelezo.class);
        idleUntil(() -> count(screen) == 3);
        assertEquals("FOUNDATION CONCRETE 1:3:6", text(screen, R.id.title));
        click(screen, R.id.save_data);
        // Saving before any amount is typed is refused with this toast.
        assertEquals("Perform Calculation first", toast());

        // An amount of 4 shows 26.0, 2.0 and 4.0; the save opens the saved estimates, which hold
        // this one.
        Activity saved = open(SavedVifaaActivity.class, estimate(screen, "4", "26.0", "2.0", "4.0"));
        idleUntil(() -> count(saved) == 1);
        assertEquals("Foundation concrete 1:3:6", text(saved, R.id.title));
        assertEquals("Zege la msingi 1:3:6", text(row(saved, 0), R.id.title));
        RecyclerView items = row(saved, 0).findViewById(R.id.recyclerview);
        assertEquals("Saruji 26.0 mfuko", text(items.getChildAt(0), R.id.vifaa) + " "
                + text(items.getChildAt(0), R.id.hitajika) + " " + text(items.getChildAt(0), R.id.kipimio));

        // An amount of 10 shows 65.0, 5.0 and 10.0, a second save of the same entry.
        estimate(screen, "10", "65.0", "5.0", "10.0");
        click(screen, R.id.ona_makadilio);
        Activity all = open(SavedVifaaActivity.class, nextStarted());
        // Both saves are now listed.
        idleUntil(() -> count(all) == 2);

        List<GetSavings> held = call(api.getSaving(user, 1));
        assertEquals(2, held.size());
        // The second item of the second save is stored as 4.5, unrounded, though the screen showed
        // it as 5.0.
        assertEquals("Mchanga", held.get(1).getItems().get(1).getVifaa());
        assertEquals(4.5f, held.get(1).getItems().get(1).getVifaa_hitajika(), 1e-4f);
    }

    @Test
    public void quantities() throws Exception {
        int user = signIn(true).getUser_id();
        Activity menu = open(IdadiInterfaceActivity.class);
        click(menu, R.id.boq);
        IdadiActivity groups = open(IdadiActivity.class, nextStarted());
        // the network's list is shown and its groups are stored in Room, which the next visit reads
        idleUntil(() -> count(groups) == 3 && storedGroups() == 3);
        // Group 1, description 0: 4 x 3 x 2 = 24.0, no height.
        IdadiActivity again = measure(groups, 1, 0, "24.0", "4", "3", null, "2");
        idleUntil(() -> count(again) == 3);
        // The second visit reads the groups back; 2.5 x 3 = 7.5 with no width or height.
        measure(again, 2, 1, "7.5", "2.5", null, null, "3");

        List<Measuments> held = call(api.getMeasuments(user));
        assertEquals(2, held.size());
        // The first measure is stored under quantity id 4 with total 24.
        assertEquals("4 Block walling 24", held.get(0).getQnty_id() + " "
                + held.get(0).getGetMaelezo_ya_kazi_en() + " " + held.get(0).getTotal());
        // The 7.5 measure comes back under quantity id 8 with total 8.
        assertEquals("8 Roof timber 8", held.get(1).getQnty_id() + " "
                + held.get(1).getGetMaelezo_ya_kazi_en() + " " + held.get(1).getTotal());
    }

    @Test
    public void quantityReport() throws Exception {
        int user = signIn(true).getUser_id();
        // The measures are seeded through the API, so the report has rows without the forms.
        call(api.saveMeasuments(user, 4, 24f));
        call(api.saveMeasuments(user, 8, 7.5f));
        Activity menu = open(IdadiInterfaceActivity.class);
        click(menu, R.id.boqc);
        Activity report = open(GetMeasumentsActivity.class, nextStarted());
        idleUntil(() -> count(report) == 2);
        assertEquals("Block walling 24 m2", line(row(report, 0)));
        // The 7.5 stored shows as 8.
        assertEquals("Roof timber 8 m", line(row(report, 1)));

        // Deleting goes over the network, so the count is awaited before the list is read again.
        row(report, 0).findViewById(R.id.delete).performClick();
        idleUntil(() -> count(report) == 1);
        assertEquals("Roof timber 8 m", line(row(report, 0)));
        List<Measuments> held = call(api.getMeasuments(user));
        assertEquals(1, held.size());
        // Only the quantity id 8 measure remains on the backend.
        assertEquals(8, held.get(0).getQnty_id());
    }

    /** m: length x count; m2: length x width x count, no height; m3: all four; labels by reference. */
    @Test
    public void calculateUnits() {
        // 2.5 x 4 = 10.0; for m both the width and height rows are hidden.
        CalculateActivity m = form("m", "M", "2.5", null, null, "4");
        assertEquals(View.GONE, m.findViewById(R.id.ucontainer).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.kcontainer).getVisibility());
        assertEquals("10.0", text(m, R.id.jumla));

        CalculateActivity m2 = form("m2", "M2 upana", "4", "3", null, "2");
        assertEquals(View.VISIBLE, m2.findViewById(R.id.ucontainer).getVisibility());
        assertEquals(View.GONE, m2.findViewById(R.id.kcontainer).getVisibility());
        // The width row is labelled by the reference, "upana" here.
        assertEquals(m2.getString(R.string.upana), text(m2, R.id.upana_));
        // 4 x 3 x 2 = 24.0.
        assertEquals("24.0", text(m2, R.id.jumla));

        CalculateActivity m3 = form("m3", "M3 unene", "2", "1.5", "0.5", "4");
        assertEquals(View.VISIBLE, m3.findViewById(R.id.kcontainer).getVisibility());
        // With "unene" in the reference, the same label view shows the unene string.
        assertEquals(m3.getString(R.string.unene), text(m3, R.id.upana_));
        // 2 x 1.5 x 0.5 x 4 = 6.0.
        assertEquals("6.0", text(m3, R.id.jumla));
    }

    /** The screen shows each material rounded up; the save sends it unrounded. */
    @Test
    public void materialSymbols() throws Exception {
        int user = signIn(true).getUser_id();
        // entry 2: Stones * 1.2, Cement + 2; entry 3: Blocks * 10, Cement / 4, Wire - 1
        estimate(materials(2), "7", "9.0", "9.0");
        // Amount 7: blocks 7 x 10 = 70.0, cement 7 / 4 = 1.75 shows as 2.0, wire 7 - 1 = 6.0.
        estimate(materials(3), "7", "70.0", "2.0", "6.0");
        // The unrounded values the two saves must have sent, in order.
        float[] sent = {8.4f, 9f, 70f, 1.75f, 6f};
        int i = 0;
        for (int entry = 2; entry <= 3; entry++) {
            for (GetItems item : call(api.getSaving(user, entry)).get(0).getItems()) {
                assertEquals(sent[i++], item.getVifaa_hitajika(), 1e-4f);
            }
        }
        // Five compared means each entry returned exactly the items expected.
        assertEquals(5, i);
    }

    /** Each script of these screens answering 500: the screen stays, says so and opens nothing. */
    @Test
    public void errorStatuses() throws Exception {
        signIn(true);
        failing.add("get_vifaa");
        Activity vifaa = open(VifaaActivity.class, new Intent(context, VifaaActivity.class)
                .putExtra("kazi_id", 1).putExtra("kazi_name", "Zege"));
        // shows() waits for the toast and then resets the toasts for the next check.
        shows(" code 500");
        // The progress view is hidden after the failure.
        assertEquals(View.GONE, vifaa.findViewById(R.id.progress).getVisibility());
        failing.add("get_makundi_desc");
        open(MakundiDescriptionActivity.class, new Intent(context, MakundiDescriptionActivity.class)
                .putExtra("kazi_id", 1).putExtra("kazi_name", "Ukuta"));
        shows(" code 500");

        failing.add("get_makundi_vifaa");
        VifaaMaelezo screen = open(VifaaMaelezo.class, new Intent(context, VifaaMaelezo.class)
                .putExtra("id", 1).putExtra("maelezo", "zege"));
        shows(" code 500");
        // With the materials unloaded, typing an amount shows the code in a Snackbar.
        type(screen, R.id.gh, "4");
        idleUntil(() -> screen.findViewById(R.id.snackbar_text) != null);
        assertEquals(" code 500", text(screen, R.id.snackbar_text));
        // Only the save is left failing, so the amount can reload the three materials.
        failing.clear();
        failing.add("saving");
        type(screen, R.id.gh, "5");
        idleUntil(() -> count(screen) == 3);
        click(screen, R.id.save_data);
        shows(" code 500");
        // The failed save starts no screen and leaves no dialog showing.
        assertEquals(null, nextStarted());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        failing.add("getSaving");
        open(SavedVifaaActivity.class);
        shows(" code 500");
    }

    /** A total or amount cleared, or not yet a number: the screen asks for it again and sends nothing. */
    @Test
    public void numbersNotYetTyped() throws Exception {
        signIn(true);
        CalculateActivity form = form("m", "M", null, null, null, null);
        // An empty form is refused with the fill-all-fields string.
        click(form, R.id.done);
        assertEquals(form.getString(R.string.jaza_sehemu_zote), toast());
        assertTrue(!form.isFinishing());
        assertEquals(View.GONE, form.findViewById(R.id.progress).getVisibility());

        VifaaMaelezo screen = materials(1);
        Object before = list(screen).getAdapter();
        type(screen, R.id.gh, "4");
        // The adapter changes once the amount is computed, so the cleared amounts below replace a
        // real calculation.
        idleUntil(() -> list(screen).getAdapter() != before);
        for (String amount : new String[]{"", "-"}) {
            type(screen, R.id.gh, amount);
            click(screen, R.id.save_data);
            shows("Perform Calculation first");
        }
        // None of the refused saves started a screen.
        assertEquals(null, nextStarted());
    }

    /**
     * Opens the materials screen for an entry id and waits until its rows have loaded.
     */
    private VifaaMaelezo materials(int entry) {
        VifaaMaelezo screen = open(VifaaMaelezo.class, new Intent(context, VifaaMaelezo.class)
                .putExtra("id", entry).putExtra("maelezo", "entry " + entry));
        idleUntil(() -> count(screen) > 0);
        return screen;
    }

    /** Types the amount, checks the amounts shown, saves; returns the Intent the save starts. */
    private Intent estimate(VifaaMaelezo screen, String amount, String... shown) {
        // The adapter is replaced when the amounts are computed, so a new adapter object marks the
        // new amounts.
        Object before = list(screen).getAdapter();
        type(screen, R.id.gh, amount);
        idleUntil(() -> list(screen).getAdapter() != before);
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], text(row(screen, i), R.id.hitajika));
        }
        click(screen, R.id.save_data);
        // The save starts the next screen only after the network answers, so next() waits for it.
        Intent started = next();
        assertEquals("Makadirio yamehifadhiwa", toast());
        return started;
    }

    /** Group row -> description row -> the form filled and done; returns the IdadiActivity it starts. */
    private IdadiActivity measure(IdadiActivity groups, int group, int desc, String total, String... values) {
        MakundiDescriptionActivity descs = tap(groups, group, R.id.kazi_name, MakundiDescriptionActivity.class);
        idleUntil(() -> count(descs) == 3);
        CalculateActivity form = tap(descs, desc, R.id.content, CalculateActivity.class);
        fill(form, values);
        assertEquals(total, text(form, R.id.jumla));
        click(form, R.id.done);
        // The form finishes once the backend has stored the measure.
        idleUntil(form::isFinishing);
        assertEquals("Kipimo kimehifadhiwa", toast());
        return open(IdadiActivity.class, nextStarted());
    }

    private CalculateActivity form(String unit, String reference, String... values) {
        CalculateActivity form = open(CalculateActivity.class, new Intent(context, CalculateActivity.class)
                .putExtra("maelezo", "kazi").putExtra("unit", unit).putExtra("reference", reference));
        fill(form, values);
        return form;
    }

    /** Length, width, height, then the count (whose change computes the total). */
    private static void fill(Activity form, String... values) {
        // A null value leaves its field untouched; the count comes last because its change
        // computes the total.
        int[] ids = {R.id.urefu, R.id.upana, R.id.kimo, R.id.idadi};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                type(form, ids[i], values[i]);
            }
        }
    }

    /**
     * Counts the groups stored in Room's makundi table with a raw query.
     */
    private int storedGroups() {
        try (Cursor rows = AppDatabase.getInstance(context).getOpenHelper().getReadableDatabase()
                .query("SELECT el_id FROM makundi")) {
            return rows.getCount();
        }
    }

    /**
     * Taps the view with this id in the row at the position, then opens the screen it started.
     */
    private <T extends Activity> T tap(Activity list, int position, int id, Class<T> next) {
        row(list, position).findViewById(id).performClick();
        return open(next, nextStarted());
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /**
     * -1 without an adapter, so "not loaded yet" differs from an empty list.
     */
    private static int count(Activity screen) {
        RecyclerView.Adapter<?> adapter = list(screen).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(Activity screen, int position) {
        RecyclerView list = list(screen);
        // The list is measured and laid out by hand at 1000 x 3000 so that the layout manager has
        // views for the rows asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Fails with the position when that row was not laid out.
        assertTrue("no row " + position, row != null);
        return row;
    }

    /**
     * A report row as item, quantity and unit.
     */
    private static String line(View row) {
        return text(row, R.id.item) + " " + text(row, R.id.qty) + " " + text(row, R.id.unit);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
