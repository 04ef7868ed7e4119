/*
 * Checks that the building education list shows what the backend's get_elimu answers, both in the
 * home screen's drawer entry and in its own screen, that two static screens are registered and
 * show their strings, and that the two download helpers write the bytes Retrofit reads. With
 * get_elimu answering 500, the helpers report failure and both screens stay and toast the code.
 */
package com.torrinor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentName;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torrinor.app.activities.KanuniActivity;
import com.torrinor.app.activities.Main2Activity;
import com.torrinor.app.activities.MakadilioActivity;
import com.torrinor.app.activities.UjenziElimuActivity;
import com.torrinor.app.helpers.DownLoadPdf;
import com.torrinor.app.models.ElimuList;
import com.torrinor.app.models.FileDownloader;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Building education, the static screens, the file download helper. */
public class ElimuTest extends AppTestBase {

    /** The title and text of each row the list shows, once the answer has arrived. */
    private static String[] rows(Activity screen, int count) {
        // The list may be inflated only after the drawer action, so its presence is awaited along
        // with the row count.
        idleUntil(() -> screen.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildCount() == count);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        String[] shown = new String[count];
        for (int i = 0; i < count; i++) {
            shown[i] = ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.elimu)).getText();
        }
        return shown;
    }

    @Test
    public void buildingEducation() throws Exception {
        // The expected rows come from the API, so the screen is compared with the backend's own
        // data.
        List<ElimuList> held = call(api.getElimu()).getElimus();
        String[] expected = new String[held.size()];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = held.get(i).getTitle() + ": " + held.get(i).getElimu();
        }
        signIn(true);
        Main2Activity home = open(Main2Activity.class);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        assertArrayEquals(expected, rows(home, 3));
        // Pins the first entry so the comparison is not of two empty lists.
        assertEquals("Msingi imara: Chimba msingi hadi udongo mgumu kabla ya kumwaga zege.", expected[0]);
        assertArrayEquals(expected, rows(open(UjenziElimuActivity.class), 3));
    }

    /** A registered screen whose layout shows the given text. */
    private void shows(Class<? extends Activity> screen, int text) throws Exception {
        // getActivityInfo throws NameNotFoundException when the screen is not in the manifest, so
        // this checks registration.
        context.getPackageManager().getActivityInfo(new ComponentName(context, screen), 0);
        ViewGroup content = open(screen).findViewById(android.R.id.content);
        // The layout's root is taken to be the TextView that holds the string.
        assertEquals(context.getString(text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void staticScreens() throws Exception {
        shows(KanuniActivity.class, R.string.kanuni);
        shows(MakadilioActivity.class, R.string.makadilio);
    }

    @Test
    public void fileDownload() throws Exception {
        // The URL goes through the front, so a script named in failing applies to it too.
        String url = System.getProperty("hala.api.url") + "get_elimu.php";
        ResponseBody body = call(api.downloadFileWithDynamicUrlSync(url));
        // The body Retrofit reads is what both helpers must write to their files.
        byte[] expected = body.bytes();
        File a = new File(context.getFilesDir(), "a.pdf"), b = new File(context.getFilesDir(), "b.pdf");
        FileDownloader.downloadFile(url, a);
        DownLoadPdf.downloadFile(url, b);
        assertArrayEquals(expected, Files.readAllBytes(a.toPath()));
        assertArrayEquals(expected, Files.readAllBytes(b.toPath()));
    }

    /** get_elimu answers 500: each screen stays and shows the code, the downloads report failure. */
    @Test
    public void errorStatuses() throws Exception {
        failing.add("get_elimu");
        String url = System.getProperty("hala.api.url") + "get_elimu.php";
        // Both helpers return false on a 500 answer.
        assertFalse(FileDownloader.downloadFile(url, new File(context.getFilesDir(), "a.pdf")));
        assertFalse(DownLoadPdf.downloadFile(url, new File(context.getFilesDir(), "b.pdf")));
        signIn(true);
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        ((DrawerLayout) home.get().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        // The drawer's list toasts the code of the failed answer.
        idleUntil(() -> " code 500".equals(toast()));
        // the list asks again on start, and the user leaves before the answer
        ShadowToast.reset();
        // The start after stop makes the list ask again; destroying the screen then leaves before
        // that answer arrives.
        home.pause().stop().start().pause().stop().destroy();
        UjenziElimuActivity list = open(UjenziElimuActivity.class);
        idleUntil(() -> " code 500".equals(toast()));
        // its opening toast and the code: nothing from the list left behind
        assertEquals(2, ShadowToast.shownToastCount());
        // The list screen stays open after the error.
        assertFalse(list.isFinishing());
    }
}
