package com.talromex.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.codebutler.android_websockets.n;
import com.talromex.http.ApiConfig;
import com.talromex.http.RequestSender;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import webrtc.signalserver.SignalingServer;

/**
 * A start of the program against the backend's replacement (backend.BackendServer, started first, with its seed
 * data): the Application from the manifest, its launcher activity, the splash's version check (the replacement
 * offers the seeded version, the installed one, so no update), on to the login screen. The video meetings'
 * signalling server (also the IM server) runs beside it, with the settings pointed at it.
 * Prints the texts the login screen shows and saves a picture of it as target/start-login.png.
 * Run it with: mvn -B test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    private static BackendServer server;
    private static SignalingServer signaling;

    /** Before the Application is made, so that it reads the replacement's address from the setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        // the video meetings' signalling server, also the IM server the main screen connects to
        signaling = new SignalingServer();
        String signalUrl = signaling.begin();
        // Both properties get the same address, so n and RequestSender reach the one signalling
        // server.
        System.setProperty(n.URL_PROPERTY, signalUrl);
        System.setProperty(RequestSender.URL_PROPERTY, signalUrl);
    }

    @AfterClass
    public static void stopBackend() {
        // System properties are JVM-wide; clearing them keeps later test classes in the same JVM
        // from aiming at the stopped servers.
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.stop();
        System.clearProperty(n.URL_PROPERTY);
        System.clearProperty(RequestSender.URL_PROPERTY);
        try {
            // Waits up to 1000 ms for the signalling server to close. An interrupt is set again
            // rather than swallowed, so the runner still sees it.
            signaling.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void startsAtTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // The launcher is resolved from the manifest rather than named, so the test follows
        // whichever activity the manifest marks.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one must match: with none, get(0) would throw, and with several the start would
        // be ambiguous.
        assertEquals("one launcher activity", 1, launchers.size());
        String launcherName = launchers.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + launcherName);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcherName);
        // setup() takes the splash through create, start and resume, which begins its version
        // check.
        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();

        Intent next = nextStartedActivity(app);
        System.out.println("The splash went on to: " + next.getComponent().getClassName());
        assertEquals("com.talromex.cloud.LoginActivity", next.getComponent().getClassName());
        // The splash must close itself, so that back does not return to it from the login screen.
        assertTrue("the splash closed", splash.isFinishing());

        @SuppressWarnings("unchecked")
        Class<? extends Activity> loginClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(loginClass, next).setup().get();
        // Runs the main thread's posted work, so the login screen starts whatever it opens at
        // once, such as the privacy page on a first launch.
        shadowOf(Looper.getMainLooper()).idle();
        // This loop only reports. An intent with no component is printed by its action.
        for (Intent opened = shadowOf(app).getNextStartedActivity(); opened != null;
                opened = shadowOf(app).getNextStartedActivity()) {
            System.out.println("The login screen opened: " + (opened.getComponent() != null
                    ? opened.getComponent().getClassName() + " " + opened.getStringExtra("url") : opened.getAction()));
        }

        View root = login.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("The login screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }

        File png = savePicture(root, new File("target/start-login.png"));
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Runs the main looper until the splash has started the next screen (the version check answers on OkHttp's thread). */
    private static Intent nextStartedActivity(Application app) throws InterruptedException {
        // Polls for at most 10 s. Each round advances the main looper 100 ms to run posted
        // callbacks, then sleeps 20 ms of real time so OkHttp's thread can deliver the reply.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the splash started no screen");
    }

    /** The visible texts of the view tree; an empty input shows its hint in brackets. */
    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // A null hint prints as "[null]".
            texts.add(edit.length() > 0 ? edit.getText().toString() : "[" + edit.getHint() + "]");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // TextViews with empty text add nothing. The EditText branch above comes first because
            // EditText is itself a TextView.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static File savePicture(View root, File file) throws Exception {
        // A view never laid out has zero size, and createBitmap throws on a zero width or height.
        // It is measured and laid out to the full display first.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = root.getResources().getDisplayMetrics().widthPixels;
            int height = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first keeps areas the views leave transparent from staying transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The parent is never null here because the path names a directory. If it cannot be made,
        // FileOutputStream throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
