package com.talromex.cloud;

import static com.talromex.cloud.AppOnBackend.idleUntil;
import static com.talromex.cloud.AppOnBackend.toastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talromex.service.DownloadApkService;
import com.talromex.util.AppInfoUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The start of the program: the update check against the backend's version, and the privacy page of a first launch. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Each test gets its own backend and application, driven through this rule.
     */
    @Rule
    public final AppOnBackend run = new AppOnBackend();

    @Test
    public void aNewerVersionOnTheBackendOffersTheUpdateThenTheLoginScreen() throws Exception {
        // One above the installed version code, so the backend reports a newer build than the one
        // running.
        int newer = AppInfoUtil.getVersionCode() + 1;
        run.backend.setVersionCode(newer);
        run.launch();

        toastShown("版本过时，需要更新才可使用");
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the backend's version code as it was set, e.g. 2 when the installed
        // code is 1.
        assertEquals(String.valueOf(newer), ((TextView) dialog.findViewById(R.id.id_0191)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.id_0180)).getText().toString());
        AppOnBackend.shownText(dialog.getWindow().getDecorView(), "立即更新").performClick();

        Intent download = shadowOf(run.app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());
        // The download address is the server's base URL followed by the backend's apk path.
        assertEquals(run.server.baseUrl() + run.backend.apkPath(), download.getStringExtra("extra_download_url"));
        run.next(LoginActivity.class);
    }

    @Test
    public void theInstalledVersionGoesStraightOnToTheLoginScreen() throws Exception {
        run.launch();
        run.next(LoginActivity.class);
        assertNull("no update dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFirstLaunchOpensTheBackendsPrivacyPageOnlyOnce() throws Exception {
        run.launch();
        LoginActivity login = run.next(LoginActivity.class);
        WebActivity page = run.next(WebActivity.class);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(run.server.baseUrl() + "epcloudgw/private.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }

        // A second launch in the same test: the first launch has already shown the privacy page,
        // so this one must not open it again.
        run.launch();
        run.next(LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity started so far. An intent with no component, an implicit action,
        // is allowed; any explicit screen fails the test.
        for (Intent opened; (opened = shadowOf(run.app).getNextStartedActivity()) != null; ) {
            assertNull("no page on the second launch", opened.getComponent());
        }

        // After the first launch the page still opens on request, with the same address in its
        // "url" extra.
        run.tap(login.findViewById(R.id.id_002d));
        assertEquals(url, run.next(WebActivity.class).getIntent().getStringExtra("url"));
    }
}
