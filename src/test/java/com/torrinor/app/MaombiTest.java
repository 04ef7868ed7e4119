/*
 * Drives the maombi screens under Robolectric and checks each outcome twice: on the screen, and in
 * the requests the api returns for the signed-in user. Tests open screens, fill EditTexts and
 * choose spinner items by their shown text. They then poll with idleUntil until an expected toast,
 * snackbar or row count appears. Rows are read only after list forces the RecyclerView to lay out,
 * since only laid-out rows exist as child views. In errorStatuses, script names put into failing
 * are expected to answer 500, and failing is cleared before screens must load normally.
 */
package com.torrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrinor.app.activities.KaziGroupActivity;
import com.torrinor.app.activities.MaombiKujengaActivity;
import com.torrinor.app.activities.TumamaombiActivity;
import com.torrinor.app.helpers.User;
import com.torrinor.app.models.GetMaombiList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Building requests sent, listed, edited and deleted through the screens. */
public class MaombiTest extends AppTestBase {

    @Test
    public void sendRequest() throws Exception {
        User user = signIn(true);
        Activity group = open(KaziGroupActivity.class);
        click(group, R.id.btn_maombi);
        Activity form = follow(TumamaombiActivity.class);
        // The form is used only once the mkoa spinner holds its 4 regions.
        idleUntil(() -> items(form, R.id.mkoa) == 4);
        select(form, R.id.aina, "Hotel");
        click(form, R.id.tuma);
        // With only aina chosen, the send is refused with a toast and nothing reaches the server.
        assertEquals("Jaza Nafasi Sazi", toast());
        assertEquals(0, requests(user).size());
        // the prompt is no house type
        select(form, R.id.aina, context.getString(R.string.chagua_nyumba));
        fill(form, R.id.maelezo, "Hoteli ndogo");
        click(form, R.id.tuma);
        // The prompt item counts as no aina, so a second refusal toast is shown even though
        // maelezo is filled.
        assertEquals(2, ShadowToast.shownToastCount());

        select(form, R.id.aina, "Hotel");
        // fill takes alternating id and text arguments.
        fill(form, R.id.idadi, "3", R.id.maelezo, "Hoteli ndogo", R.id.mahali_ulipo, "Njiro");
        select(form, R.id.mkoa, "Arusha");
        click(form, R.id.tuma);
        // Waiting for the save message makes sure the second request is sent only after the first
        // is stored.
        idleUntil(() -> shown(form, "Ombi limehifadhiwa"));
        // Only aina and maelezo change; the other fields keep their earlier values, which the
        // region_id check on the second request confirms.
        select(form, R.id.aina, context.getString(R.string.kuishi));
        fill(form, R.id.maelezo, "Nyumba ya vyumba vitatu");
        click(form, R.id.tuma);
        idleUntil(() -> requests(user).size() == 2);

        // The assertions below show that requests come back in the order they were sent, so index
        // 0 is the Hotel request.
        GetMaombiList first = requests(user).get(0), second = requests(user).get(1);
        assertEquals("Hotel Hoteli ndogo 2 Arusha 3 Njiro", first.getNyumba() + " " + first.getMaelezo() + " "
                + first.getRegion_id() + " " + first.getRegion_name() + " " + first.getVyumba() + " " + first.getMahali());
        assertEquals("Dwelling house Nyumba ya vyumba vitatu 2", second.getNyumba() + " " + second.getMaelezo() + " " + second.getRegion_id());
    }

    @Test
    public void listEditDeleteRequests() throws Exception {
        User user = signIn(true);
        // Two requests go straight to the api with region ids 1 and 3, and the list shows them by
        // region name.
        call(api.tumaMaombi(user.getUser_id(), "Hotel", "Hoteli ya pwani", 1, "8", "Kigamboni"));
        call(api.tumaMaombi(user.getUser_id(), "Hotel", "Nyumba ya wageni", 3, "4", "Area D"));
        Activity overview = open(TumamaombiActivity.KujengaActivity.class);
        click(overview, R.id.kujenga);
        Activity list = follow(MaombiKujengaActivity.class);
        idleUntil(() -> texts(list, R.id.mkoa).size() == 2);
        assertEquals("[Dar es Salaam, Dodoma]", texts(list, R.id.mkoa).toString());
        assertEquals("[Kigamboni, Area D]", texts(list, R.id.mahali_ulipo).toString());

        row(list, 0, R.id.rekebisha).performClick();
        Activity form = follow(TumamaombiActivity.class);
        // The wait needs both the regions and the stored maelezo before the prefilled fields are
        // read.
        idleUntil(() -> items(form, R.id.mkoa) == 4 && text(form, R.id.maelezo).length() > 0);
        assertEquals("Hotel 8 Kigamboni", selected(form, R.id.aina) + " " + text(form, R.id.idadi) + " " + text(form, R.id.mahali_ulipo));
        // In edit mode the send button is hidden and rekebisha saves instead.
        assertEquals(View.GONE, form.findViewById(R.id.tuma).getVisibility());
        fill(form, R.id.maelezo, "Hoteli ya ghorofa tatu", R.id.idadi, "9");
        // the prompt is no house type here either (a type stored in the other language shows it)
        select(form, R.id.aina, context.getString(R.string.chagua_nyumba));
        click(form, R.id.rekebisha);
        // The prompt aina is refused when editing too.
        assertEquals("Jaza Nafasi Sazi", toast());
        select(form, R.id.aina, "Hotel");
        click(form, R.id.rekebisha);
        idleUntil(() -> shown(form, "Ombi limehifadhiwa"));
        GetMaombiList edited = requests(user).get(0);
        // The region id stays 1 because the edit kept the mkoa selection.
        assertEquals("Hoteli ya ghorofa tatu 9 1", edited.getMaelezo() + " " + edited.getVyumba() + " " + edited.getRegion_id());

        row(list, 1, R.id.ondoa).performClick();
        // A successful delete closes the list screen, and a new list is then opened from the
        // started intent.
        idleUntil(list::isFinishing);
        Activity reloaded = follow(MaombiKujengaActivity.class);
        idleUntil(() -> texts(reloaded, R.id.maelezo).size() == 1);
        assertEquals("[Hoteli ya ghorofa tatu]", texts(reloaded, R.id.maelezo).toString());
        assertEquals(1, requests(user).size());
    }

    /** A 500 from each script of these screens: each screen stays and shows " code 500". */
    @Test
    public void errorStatuses() throws Exception {
        User user = signIn(true);
        call(api.tumaMaombi(user.getUser_id(), "Hotel", "Hoteli ya pwani", 1, "8", "Kigamboni"));
        int kazi = requests(user).get(0).getId();
        // Every script of the overview screen fails at once.
        failing.addAll(Arrays.asList("get_all_kazi_sent", "get_kazi_zilizokubalika", "get_kazi_zilizoshugulikiwa",
                "get_kazi_zilizokamilika", "get_kazi_zilizozuiliwa", "get_all_kujenga"));
        Activity overview = open(TumamaombiActivity.KujengaActivity.class);
        // The assertion expects five toasts as well as the " code 500" message on the screen.
        idleUntil(() -> ShadowToast.shownToastCount() == 5 && shown(overview, " code 500"));
        // With the counts failing, the label stays the plain string resource with no count
        // appended.
        assertEquals(context.getString(R.string.kazi_nilizotuma), text(overview, R.id.kazi_nilizotuma));
        Activity empty = open(MaombiKujengaActivity.class);
        idleUntil(() -> shown(empty, " code 500"));

        failing.clear();
        Activity list = open(MaombiKujengaActivity.class);
        idleUntil(() -> texts(list, R.id.maelezo).size() == 1);
        // From here the delete, region, send, single-request and edit scripts all fail, so every
        // later step of this test meets a 500.
        failing.addAll(Arrays.asList("delete_maombi_ya_ujenzi", "get_mkoa", "tuma_maombi", "get_single_ombi", "rekebisha_maombi"));
        row(list, 0, R.id.ondoa).performClick();
        idleUntil(() -> shown(list, " code 500"));
        // A failed delete must leave the list open, unlike the successful delete in
        // listEditDeleteRequests.
        assertFalse(list.isFinishing());

        // Toasts are reset before each step so that toast() reads only that step's message.
        ShadowToast.reset();
        Activity form = open(TumamaombiActivity.class);
        idleUntil(() -> " code 500".equals(toast()));
        ShadowToast.reset();
        select(form, R.id.aina, "Hotel");
        fill(form, R.id.maelezo, "Hoteli ndogo");
        click(form, R.id.tuma);
        idleUntil(() -> " code 500".equals(toast()));
        ShadowToast.reset();
        // Opening with a kazi_id loads the stored request, and here both that load and the region
        // load fail.
        Activity edit = open(TumamaombiActivity.class, new Intent().putExtra("kazi_id", kazi));
        idleUntil(() -> shown(edit, " code 500") && ShadowToast.shownToastCount() == 1);
        ShadowToast.reset();
        select(edit, R.id.aina, "Hotel");
        click(edit, R.id.rekebisha);
        idleUntil(() -> " code 500".equals(toast()));
        // After every failing call the server still holds the one request, unchanged.
        assertEquals(1, requests(user).size());
        assertEquals("Hoteli ya pwani", requests(user).get(0).getMaelezo());
    }

    private List<GetMaombiList> requests(User user) {
        try {
            // IOException is wrapped in an unchecked exception so this can be called inside the
            // idleUntil lambdas.
            return call(api.getAllmaombi(user.getUser_id())).getRequests();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types each text into the EditText whose id comes just before it. */
    static void fill(Activity a, Object... idsAndTexts) {
        // Ids sit at even indexes and texts at odd ones, so an odd-length argument list throws on
        // its last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    static int items(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        // Returns 0 while no adapter is set, so it can be polled before the list loads.
        return s.getAdapter() == null ? 0 : s.getAdapter().getCount();
    }

    static String selected(Activity a, int spinner) {
        return String.valueOf(((Spinner) a.findViewById(spinner)).getSelectedItem());
    }

    /** Picks the spinner item showing the text, as a user's tap does. */
    static void select(Activity a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        // Matching on String.valueOf of each item selects the first item with that text; a text
        // that is not found fails the test and names the text.
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(s.getAdapter().getItem(i)))) {
                s.setSelection(i);
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError(item + " not in the spinner");
    }

    /** The list rows, laid out as the screen shows them. */
    static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Measuring and laying out at a fixed size makes the RecyclerView create its row views,
        // which it does not have before layout; rows below the height are not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static View row(Activity a, int position, int id) {
        // position is a child index, counting only the rows that have been laid out.
        return list(a).getChildAt(position).findViewById(id);
    }

    /** The text of the view with that id in each row. */
    static List<String> texts(Activity a, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
