/*
 * Drives the build-up rate screens against the backend behind the base class's front. It checks
 * the rows typed and computed, the total and profit percentage, saving, listing and deleting
 * rates, word search, and answers of 500. Screens are chained by clicking and then opening the
 * Intent just started. The tall screen qualifier gives each RecyclerView room to make every row a
 * child, which row() waits for. BoqResults keeps the sub-item sums between screens, so
 * BoqTotalActivity can be opened directly after sub-items are computed.
 */
package com.torrinor.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.activities.BoqTotalActivity;
import com.torrinor.app.activities.BuildUpRateItemsActivity;
import com.torrinor.app.activities.BuildUpRateSummary;
import com.torrinor.app.activities.BuildUpRatesSubItemsActivity;
import com.torrinor.app.activities.Main2Activity;
import com.torrinor.app.activities.ui.BuildUpInterfaceActivity;
import com.torrinor.app.helpers.BoqResults;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.helpers.User;
import com.torrinor.app.models.BuildUpSummary;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** BOQ build-up rates and the rules they rest on. */
@Config(qualifiers = "w400dp-h1400dp")
public class BoqTest extends AppTestBase {

    @Test
    public void buildUpRatesAreSavedFromTheHomeTile() throws Exception {
        User user = signIn(true);
        Main2Activity home = open(Main2Activity.class);
        click(home, R.id.boq);
        BuildUpInterfaceActivity choice = open(BuildUpInterfaceActivity.class, nextStarted());
        click(choice, R.id.boq);
        BuildUpRateItemsActivity items = open(BuildUpRateItemsActivity.class, nextStarted());
        // The first item of the list the backend answers is the block wall, so index 0 below is
        // that item.
        assertEquals("Block wall (m2)", text(row(items, 0), R.id.kazi_name));
        // Block wall: 4 x 10, (6 + 2) x 1.5, then 25 % of 52; 50 % profit on 65.
        BoqTotalActivity total = total(items, 0, "4", "6", "25");
        // 40 + 12 + 13 = 65, shown with two decimals.
        assertEquals("65.00", text(total.getWindow().getDecorView(), R.id.total));
        click(total, R.id.save);
        // Saving without a profit percentage is refused with this toast.
        assertEquals("Tafaadhali jaza Asilimia", toast());
        // The refused save must not reach the backend, so the user's saved list is still empty.
        assertEquals(0, call(api.buildUpSummary(user.getUser_id())).size());
        // 65 plus 50 % is 97.5; saving returns to a new items screen, which the next item is
        // picked from.
        items = save(total, "50", "97.5");
        // Water pipe: 5 + 10, 3 - 1; 50 % profit on 17.
        save(total(items, 2, "5", "3"), "50", "25.5");
        // The backend lists the rates in the order they were saved.
        List<BuildUpSummary> saved = call(api.buildUpSummary(user.getUser_id()));
        assertEquals(2, saved.size());
        assertEquals("Block wall 97.5", saved.get(0).getMaelezo_en() + " " + saved.get(0).getBei());
        assertEquals("Water pipe 25.5", saved.get(1).getMaelezo_en() + " " + saved.get(1).getBei());
    }

    @Test
    public void savedRatesAreListedAndDeleted() throws Exception {
        int id = signIn(true).getUser_id();
        // Rates are seeded through the API for item ids 2 and 3, so the summary has something to
        // list without the screens.
        call(api.saveBuildUpRate(id, 2, 1234.561f));
        call(api.saveBuildUpRate(id, 3, 10f));
        BuildUpInterfaceActivity choice = open(BuildUpInterfaceActivity.class);
        click(choice, R.id.boqc);
        BuildUpRateSummary summary = open(BuildUpRateSummary.class, nextStarted());
        // The stored 1234.561 shows with two decimals as 1234.57, while 10 shows with none.
        assertEquals("Floor concrete m3 1234.57 Tsh", line(row(summary, 0)));
        assertEquals("Water pipe m 10 Tsh", line(row(summary, 1)));
        // The delete goes over the network, so the row count is awaited before the list is read
        // again.
        row(summary, 0).findViewById(R.id.delete).performClick();
        RecyclerView list = summary.findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Water pipe m 10 Tsh", line(row(summary, 0)));
        // The deletion is checked on the backend as well as on the screen.
        List<BuildUpSummary> saved = call(api.buildUpSummary(id));
        assertEquals(1, saved.size());
        assertEquals("Water pipe", saved.get(0).getMaelezo_en());
    }

    /** Lines with and without a prefix, and `%` rows (with a prefix: rounded up, shown by "#.##"; without: "%.2f"). */
    @Test
    public void subItemLinesAndPercentRows() throws Exception {
        signIn(true);
        // Floor concrete: 8 / 2 x 1, (9 - 5) x 2, then 3.3 % of 12 = 0.396.
        View[] rows = subItems(2, "Floor concrete", "8", "9", "3.3");
        // Before its `%` button is pressed, the percent row's input reads 0.00.
        assertEquals("4.00 8.00 0.00", totals(rows));
        rows[2].findViewById(R.id.sub_k).performClick();
        // 3.3 % of 12 is 0.396, which rounds up to 0.40 and prints as 0.4 under "#.##".
        assertEquals("4.00 8.00 0.4", totals(rows));
        // The next item opened in the same run: 4 x 10 x 1, (6 + 2) x 1.5, then 5 % of 52.
        rows = subItems(1, "Block wall", "4", "6", "5");
        rows[2].findViewById(R.id.sub_k).performClick();
        // 5 % of 52 is exactly 2.60, printed by "%.2f".
        assertEquals("40.00 12.00 2.60", totals(rows));
        // Once pressed, the `%` button hides until the row's text changes.
        assertEquals(View.GONE, rows[2].findViewById(R.id.sub_k).getVisibility());
        // The third sum is held at index 2 of BoqResults; setScale(2) with no rounding mode throws
        // if more than two decimals were stored, and it matches the scale that BigDecimal.equals
        // compares.
        assertEquals(new BigDecimal("2.60"), BoqResults.getmInstance(context).getSubItem().get(2).setScale(2));
    }

    /** A row left empty counts nothing; a `%` row applies the percentage typed in it, and again once corrected; a lone "." or "-" changes nothing. */
    @Test
    public void percentRowsAndNumbersNotYetTyped() throws Exception {
        signIn(true);
        // Floor concrete without its first line: 50 % of (9 - 5) x 2 = 4.
        View[] rows = subItems(2, "Floor concrete", "", "9", "50");
        rows[2].findViewById(R.id.sub_k).performClick();
        // The empty first row has empty input text, and totals() adds no space before the first
        // text, so three rows read "8.00 4"; 50 % of 8 is 4, shown by "#.##".
        assertEquals("8.00 4", totals(rows));
        View screen = open(BoqTotalActivity.class).getWindow().getDecorView();
        // The total screen reads the sums left in BoqResults: 8 + 4 = 12.00.
        assertEquals("12.00", text(screen, R.id.total));
        for (String percent : new String[]{".", "-"}) {
            type(screen, R.id.profit, percent);
            screen.findViewById(R.id.save).performClick();
            // shows() resets the toasts, so the second pass waits for a fresh toast rather than
            // the first one.
            shows("Tafaadhali jaza Asilimia");
        }
        // Block wall: 25 % typed, then the first line changed to 5 x 10; then 50 % of 50 + 12.
        rows = subItems(1, "Block wall", "4", "6", "25");
        // The line changes after the percentage was typed, so the `%` press below works from 50 +
        // 12 = 62.
        type(rows[0], R.id.bei, "5");
        rows[2].findViewById(R.id.sub_k).performClick();
        // 25 % of 62 is 15.50.
        assertEquals("50.00 12.00 15.50", totals(rows));
        type(rows[2], R.id.bei, "50");
        // Typing a new percentage makes the hidden `%` button visible again.
        assertEquals(View.VISIBLE, rows[2].findViewById(R.id.sub_k).getVisibility());
        rows[2].findViewById(R.id.sub_k).performClick();
        type(rows[0], R.id.bei, ".");
        type(rows[1], R.id.bei, "-");
        // 50 % of 62 is 31.00; the lone "." and "-" leave both lines at their earlier values.
        assertEquals("50.00 12.00 31.00", totals(rows));
    }

    /** Each script of these screens answering 500: the screen stays and says so. */
    @Test
    public void errorStatuses() throws Exception {
        signIn(true);
        // Each script is added to failing just before the screen that uses it opens; serveAll
        // clears them after the test.
        failing.add("getSavedBuildUpRate");
        open(BuildUpRateSummary.class);
        shows("Hakuna Mtandao");
        failing.add("getBoqSubItems");
        Activity sub = open(BuildUpRatesSubItemsActivity.class, new Intent(context, BuildUpRatesSubItemsActivity.class).putExtra("id", 1));
        shows("No Internet Connectiondata error");
        // After the failed load the progress view is hidden, not left spinning.
        assertEquals(View.GONE, sub.findViewById(R.id.progress).getVisibility());
        failing.add("searchBuildupRate");
        BuildUpRateItemsActivity items = open(BuildUpRateItemsActivity.class);
        RecyclerView list = items.findViewById(R.id.recyclerview);
        // The items load before searchBuildupRate fails, so only the search is refused.
        idleUntil(() -> list.getChildCount() == 3);
        ((SearchView) items.findViewById(R.id.search)).setQuery("wall", false);
        shows("Hakuna In ternet");
        // The failed search leaves the three loaded items in place.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The total is the lines' sum rounded up to cents; the grand total adds the percentage, rounded up. */
    @Test
    public void totalPercentageAndRounding() throws Exception {
        signIn(true);
        // The sums are set directly on BoqResults, without any sub-item screen.
        BoqResults.getmInstance(context).setSubItem(0, new BigDecimal("10.501"));
        BoqResults.getmInstance(context).setSubItem(1, new BigDecimal("4.25"));
        BoqTotalActivity total = open(BoqTotalActivity.class);
        View screen = total.getWindow().getDecorView();
        // 10.501 + 4.25 = 14.751, rounded up to 14.76.
        assertEquals("14.76", text(screen, R.id.total));
        type(screen, R.id.profit, "15");
        // The percentage applies to the unrounded 14.751: 14.751 x 1.15 = 16.96365, rounded up to
        // 16.97 (from 14.76 it would be 16.98).
        assertEquals("16.97", text(screen, R.id.grand_total));
        type(screen, R.id.profit, "0");
        // 0 % leaves 14.751, rounded up again to 14.76.
        assertEquals("14.76", text(screen, R.id.grand_total));
        type(screen, R.id.profit, "100");
        // 14.751 x 2 = 29.502, rounded up to 29.51.
        assertEquals("29.51", text(screen, R.id.grand_total));
    }

    /** A search asks for every word in the descriptions of the language chosen; clearing it shows all items again. */
    @Test
    public void searchByWordsInTheChosenLanguage() throws Exception {
        signIn(true);
        BuildUpRateItemsActivity items = open(BuildUpRateItemsActivity.class);
        RecyclerView list = items.findViewById(R.id.recyclerview);
        // All three items are shown before the first search.
        idleUntil(() -> list.getChildCount() == 3);
        SearchView search = items.findViewById(R.id.search);
        search.setQuery("wall block", false);
        // Both words must appear, in either order, so only the block wall matches.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Block wall (m2)", text(row(items, 0), R.id.kazi_name));
        search.setQuery("floor wall", false);
        // No description holds both "floor" and "wall", so the list empties.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        // The locale chosen decides which language's descriptions the next searches match.
        SharedPreferenceManager.getmInstance(context).setLocale("sw");
        search.setQuery("maji", false);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bomba la maji (m)", text(row(items, 0), R.id.kazi_name));
        search.setQuery("water", false);
        // English words no longer match once "sw" is chosen.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        search.setQuery("", false);
        // An empty query brings back all three items, now named in Swahili.
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("Zege la sakafu (m3)", text(row(items, 1), R.id.kazi_name));
    }

    /** Taps the item at index, types the values into its sub-item rows and presses any `%` button, then calculate. */
    private BoqTotalActivity total(BuildUpRateItemsActivity items, int index, String... values) {
        row(items, index).performClick();
        BuildUpRatesSubItemsActivity sub = open(BuildUpRatesSubItemsActivity.class, nextStarted());
        for (int i = 0; i < values.length; i++) {
            type(row(sub, i), R.id.bei, values[i]);
        }
        // The `%` buttons are pressed only after every row is typed, so each percent row uses the
        // lines above it.
        for (int i = 0; i < values.length; i++) {
            View percent = row(sub, i).findViewById(R.id.sub_k);
            if (percent.getVisibility() == View.VISIBLE) {
                percent.performClick();
            }
        }
        click(sub, R.id.calculate);
        return open(BoqTotalActivity.class, nextStarted());
    }

    /** Types the profit percentage, checks the grand total, saves and confirms: back to the items. */
    private BuildUpRateItemsActivity save(BoqTotalActivity total, String percent, String grandTotal) {
        View screen = total.getWindow().getDecorView();
        type(screen, R.id.profit, percent);
        assertEquals(grandTotal, text(screen, R.id.grand_total));
        click(total, R.id.save);
        // Saving goes over the network, so the dialog is awaited.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saved sucessfully", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        // Resetting here makes the next save wait for its own dialog rather than find this one.
        ShadowDialog.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return open(BuildUpRateItemsActivity.class, nextStarted());
    }

    /**
     * Opens the sub-item screen directly with the item id and name, without the items list, and
     * types each value into its row.
     */
    private View[] subItems(int item, String name, String... values) {
        Intent intent = new Intent(context, BuildUpRatesSubItemsActivity.class).putExtra("id", item).putExtra("name", name);
        BuildUpRatesSubItemsActivity sub = open(BuildUpRatesSubItemsActivity.class, intent);
        View[] rows = new View[values.length];
        for (int i = 0; i < values.length; i++) {
            rows[i] = row(sub, i);
            type(rows[i], R.id.bei, values[i]);
        }
        return rows;
    }

    /** The list's row at index, once the answer has arrived. */
    private static View row(Activity screen, int index) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits until the row at index has been made as a child, which needs the network answer.
        idleUntil(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /**
     * Joins each row's computed input with single spaces; an empty text at the start gets no space
     * before the next.
     */
    private static String totals(View[] rows) {
        StringBuilder s = new StringBuilder();
        for (View row : rows) {
            s.append(s.length() > 0 ? " " : "").append(text(row, R.id.input));
        }
        return s.toString();
    }

    private static String line(View row) {
        return text(row, R.id.item) + " " + text(row, R.id.unit) + " " + text(row, R.id.bei);
    }

    /**
     * View versions of text and type, for rows and decor views, next to the base class's Activity
     * versions.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }
}
