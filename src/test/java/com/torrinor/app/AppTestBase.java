package com.torrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrinor.app.config.HalaApi;
import com.torrinor.app.config.ServiceGenerator;
import com.torrinor.app.helpers.SharedPreferenceManager;
import com.torrinor.app.helpers.User;
import com.torrinor.app.models.SignUp;
import com.torrinor.backend.HalaServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

/**
 * Runs the app under Robolectric against the backend replacement (stubs/backend), started once per
 * test JVM before the app's classes read hala.api.url. The app reaches it through a front that
 * passes each request on, or answers 500 for the scripts a test names in {@link #failing}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Scripts ("get_shops") that the front answers with 500 Internal Server Error, as a failing server does. */
    protected static final Set<String> failing = ConcurrentHashMap.newKeySet();

    static {
        try {
            String backend = HalaServer.start();
            HttpServer front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            front.createContext("/", x -> {
                String path = x.getRequestURI().getRawPath();
                int end = path.indexOf(".php");
                if (end > 0 && failing.contains(path.substring(path.lastIndexOf('/', end) + 1, end))) {
                    x.sendResponseHeaders(500, -1);
                    x.close();
                    return;
                }
                String query = x.getRequestURI().getRawQuery();
                HttpURLConnection c = (HttpURLConnection) new URL(backend + path.substring(path.indexOf("/api/") + 5)
                        + (query == null ? "" : "?" + query)).openConnection();
                c.setRequestMethod(x.getRequestMethod());
                byte[] body = x.getRequestBody().readAllBytes();
                if (body.length > 0) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", x.getRequestHeaders().getFirst("Content-Type"));
                    c.getOutputStream().write(body);
                }
                InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                byte[] answer = in.readAllBytes();
                x.getResponseHeaders().set("Content-Type", c.getContentType());
                x.sendResponseHeaders(c.getResponseCode(), answer.length == 0 ? -1 : answer.length);
                try (OutputStream out = x.getResponseBody()) {
                    out.write(answer);
                }
            });
            front.start();
            System.setProperty("hala.api.url", "http://127.0.0.1:" + front.getAddress().getPort() + "/api/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int users;

    protected Context context;
    protected HalaApi api;

    /** The app's singletons keep the first test's context and lists: each test starts them anew. */
    @Before
    public void resetApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        for (String[] f : new String[][]{
                {"com.torrinor.app.helpers.SharedPreferenceManager", "mInstance"},
                {"com.torrinor.app.offline.database.AppDatabase", "sInstance"},
                {"com.torrinor.app.helpers.BoqResults", "mInstance"},
                {"com.torrinor.app.models.KaziZilizopo", "mInstance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        com.torrinor.app.models.KaziZilizopo.get_list_ya_kazi().clear();
        com.torrinor.app.models.KaziZilizopo.getKazi_id().clear();
        api = ServiceGenerator.createService(HalaApi.class);
    }

    @After
    public void serveAll() {
        failing.clear();
    }

    /** Signs a new user up on the backend and stores it as the app does; with a first name the home screen does not ask to register. */
    protected User signIn(boolean withFirstName) throws IOException {
        SignUp answer = call(api.signUps("user" + (++users) + "_" + System.nanoTime(), "pass123"));
        SharedPreferenceManager preferences = SharedPreferenceManager.getmInstance(context);
        preferences.userLogin(answer.getUser());
        if (withFirstName) {
            preferences.setFirstName("Asha");
        }
        return answer.getUser();
    }

    protected static <T> T call(Call<T> call) throws IOException {
        return call.execute().body();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Idles the paused main looper until the network answer or Room's LiveData has arrived. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for the screen");
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, once the network answer that starts it has arrived. */
    protected Intent next() {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Opens the screen just started, which must be of that class. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Idles until the latest toast shows the message, then forgets the toasts. */
    protected static void shows(String message) {
        idleUntil(() -> message.equals(toast()));
        ShadowToast.reset();
    }

    /** True when a view of the window (a Snackbar too) shows the text. */
    protected static boolean shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    private static boolean shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
