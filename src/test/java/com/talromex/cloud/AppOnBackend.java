package com.talromex.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.global.Global;
import com.talromex.http.ApiConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendState;

/**
 * The program run against the backend's replacement: a fresh backend.BackendServer (its seed data) for each test,
 * the app's base-URL setting pointed at it, no saved login. Drives the screens as a user does: launches the
 * manifest's launcher, opens each screen the app starts, taps views, and runs the main looper while the io
 * threads get the backend's answers.
 */
public class AppOnBackend extends ExternalResource {

    public BackendServer server;
    public BackendState backend;
    public Application app;

    /** When each view was last tapped (the login button ignores a tap within a second of its last). */
    private final Map<View, Long> lastTaps = new HashMap<>();

    @Override
    protected void before() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        // A new server per test, so each test starts from the seed data and no earlier test's
        // changes.
        server = BackendServer.start();
        backend = server.state();
        // The base URL is set before ApiConfig.init(app) runs, so this test's requests go to this
        // test's server.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        ApiConfig.init(app);
        // Clears any login an earlier test left in the global state.
        Global.getGlobal().loginOut();
        // the screens of earlier tests are never destroyed: their local receivers go with the old broadcast manager
        java.lang.reflect.Field broadcasts =
                android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // With the static instance cleared, the next getInstance() builds a new manager with no
        // receivers.
        broadcasts.set(null, null);
        // nor do their fragments leave the event bus (a stale one would put its old login back as the global one)
        java.lang.reflect.Field events = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        // Likewise, EventBus.getDefault() then builds a new bus with no subscribers.
        events.set(null, null);
    }

    @Override
    protected void after() {
        // Settles before the server stops, so calls still in flight do not fail against a closed
        // server.
        settle();
        // Cleared so the property does not reach a test run without this rule.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Lets the requests still under way come back and their replies run while this test's login holds, so that none
     * lands in the next test's main looper (or in a session that the test ends next).
     */
    public void settle() {
        // The dispatcher of the client the app shares, read only to count the calls still running.
        okhttp3.Dispatcher requests = core.net.http.client.HttpClientHolder.getClient().dispatcher();
        long end = wallTime() + 5000;
        int quiet = 0;
        // Ends after three rounds in a row with no running call, or after 5 s of wall time,
        // whichever comes first.
        while (quiet < 3 && wallTime() < end) {
            try {
                // the screens hand a reply on 100 ms later, and that may ask again
                shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
            } catch (RuntimeException leftover) {
                // a reply to a screen the test has left behind
            }
            // Any running call starts the quiet count over.
            quiet = requests.runningCallsCount() == 0 ? quiet + 1 : 0;
            sleep(30);
        }
    }

    /** Starts the program as the launcher does: the manifest's launcher activity. */
    public Activity launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity the package manager lists for the launcher intent.
        String name = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
    }

    /** Starts the program and goes on to the login screen (closing the privacy page a first launch opens over it). */
    public LoginActivity loginScreen() throws Exception {
        launch();
        LoginActivity login = next(LoginActivity.class);
        // The empty body drains every started intent, so the next started() sees only screens
        // started after the login screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the privacy page and the permission requests
        }
        return login;
    }

    /** Logs in on the login screen with account and password, agreeing to the policy first if need be. */
    public void logIn(LoginActivity login, String account, String password) {
        // The policy box toggles, so it is tapped only while unagreed. A second tap would undo the
        // agreement.
        if (!login.agreedPolicy) {
            tap(login.findViewById(R.id.id_0315));
        }
        login.etAccount.setText(account);
        login.etPassword.setText(password);
        tap(login.tvLogin);
    }

    /** Starts the program, logs in as a seeded user of one enterprise and opens the main screen it reaches. */
    public <T extends Activity> T loggedIn(String account, String password, Class<T> mainScreen) throws Exception {
        logIn(loginScreen(), account, password);
        return next(mainScreen);
    }

    /**
     * Runs the app until it starts a screen, and returns the intent of the last one started (requests to the system
     * are passed over); the screens started before it are forgotten.
     */
    public Intent started() {
        long end = wallTime() + 10000;
        while (wallTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent last = null;
            // Drains every queued intent and keeps the first the shadow hands back that names a
            // component. Intents without one are requests to the system.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (last == null && intent.getComponent() != null) {
                    last = intent;
                }
            }
            if (last != null) {
                return last;
            }
            // Real sleep lets the io threads deliver replies while the looper clock stands still.
            sleep(20);
        }
        throw new AssertionError("no screen was started");
    }

    /** Runs the app until it starts the given screen, and opens that screen (created, started, resumed). */
    public <T extends Activity> T next(Class<T> screen) {
        Intent intent = started();
        // Fails if the app started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A user's tap: only on a view that takes taps; a second tap on the same view waits a second (debounce). */
    public void tap(View view) {
        // The same checks a user meets: a hidden, disabled or non-clickable view cannot be tapped.
        assertTrue("the view takes taps", view.isShown() && view.isEnabled() && view.isClickable());
        Long last = lastTaps.get(view);
        // 1100 ms leaves 100 ms over the one-second debounce. A retap 300 ms after the last one
        // sleeps 800 ms first.
        if (last != null && last + 1100 > wallTime()) {
            sleep(last + 1100 - wallTime());
        }
        view.performClick();
        lastTaps.put(view, wallTime());
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the app until the screen shows this text, and taps its row (the nearest view taking taps). */
    public void tapRow(Activity screen, String text) {
        View row = shown(screen, text);
        // Climbs from the text to its nearest clickable ancestor, which is the row that takes the
        // tap.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** Runs the app until the screen shows this text (else fails with the texts it shows instead). */
    public static TextView shown(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        try {
            // On timeout the failure is rethrown listing every shown text, to show what the screen
            // holds instead.
            idleUntil("\"" + text + "\" shown", () -> shownText(root, text) != null);
        } catch (AssertionError e) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            throw new AssertionError("\"" + text + "\" not shown; the screen shows " + texts);
        }
        return shownText(root, text);
    }

    /** The shown text view (under root, not a text field) with this text. */
    public static TextView shownText(View root, String text) {
        // A hidden view hides its whole subtree, so its children are not searched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text fields are skipped, so text typed into one never counts as shown.
        if (root instanceof TextView && !(root instanceof EditText) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under a view, in order. */
    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            // Empty text views are left out of the failure message.
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }

    /** Runs the main looper, letting the io threads answer, until done. */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = wallTime() + 10000;
        while (!done.getAsBoolean()) {
            // Checked before each round, so a condition already true returns without running the
            // looper at all.
            assertTrue(what, wallTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    /** Waits for the app to show this toast (and forgets it, so that the next wait needs a new one). */
    public static void toastShown(String text) {
        try {
            idleUntil("toast", () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast \"" + text + "\"; the last one: " + ShadowToast.getTextOfLatestToast());
        }
        // Reset so a later wait cannot match this same toast again.
        ShadowToast.reset();
    }

    /**
     * Has the media player read each source from the address the app gives it (a WAV of 16,000 bytes a second, for its
     * duration); the list gets each reply's status.
     */
    public static List<Integer> playerFetchesItsSource() {
        List<Integer> served = new ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try (okhttp3.Response file = new okhttp3.OkHttpClient().newCall(
                    new okhttp3.Request.Builder().url(url(source)).build()).execute()) {
                served.add(file.code());
                return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(
                        1000 * (int) ((file.body().bytes().length - 44) / 16000), 0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return served;
    }

    /** The address a media source names (what the player would read). */
    private static String url(org.robolectric.shadows.util.DataSource source) throws Exception {
        // Takes the first non-static String field of the data source as its address.
        for (java.lang.reflect.Field field : org.robolectric.shadows.util.DataSource.class.getDeclaredFields()) {
            if (field.getType() == String.class && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                return (String) field.get(source);
            }
        }
        throw new AssertionError("no address in " + source);
    }

    /** The wall clock, as the app's debounce reads it (System.currentTimeMillis() here is the looper's clock). */
    private static long wallTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
