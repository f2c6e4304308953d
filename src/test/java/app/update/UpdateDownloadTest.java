package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import app.update.dialog.CustomDialog;

import com.talromex.cloud.R;
import com.talromex.service.DownloadApkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The update dialog's "update" button starts the apk download, which ends in an install (or retry) notification. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private boolean confirmed;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Shows the dialog for an apk on the local server, presses "update", runs the service it starts. */
    private Intent pressUpdateAndDownload() throws Exception {
        // Port 0 picks a free port on 127.0.0.1. The url below is built from that same address and
        // port, so the service downloads from this server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = "http://127.0.0.1:" + server.getPort() + "/app.apk";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialogHelper.show(activity, url, "2.0", "修复问题|提升速度", new CustomDialog.DialogCallback() {
            @Override public void onConfirm() { confirmed = true; }
            @Override public void onCancel() { }
        });
        // Clicking the dialog's id_017f view must start DownloadApkService with the url. It must
        // also call onConfirm, which the checks below assert.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_017f).performClick();

        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("extra_download_url"));
        assertTrue(confirmed);
        // Robolectric records a started service but never runs it. Building it and calling
        // startCommand is what performs the download.
        Robolectric.buildService(DownloadApkService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private Notification awaitNotification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download finishes off the test thread, so this polls for up to 5 seconds, once every
        // 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Only notification id 0 is read, so the success and the failure notification must
            // both be posted under id 0.
            Notification n = shadowOf(manager).getNotification(0);
            // String.valueOf turns a missing content text into "null", so the comparison never
            // throws.
            if (n != null && text.equals(String.valueOf(shadowOf(n).getContentText()))) {
                return n;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no notification \"" + text + "\"");
    }

    @Test
    public void updateDownloadsTheApkToTheGivenFolderAndOffersToInstallIt() throws Exception {
        // (byte) i wraps every 256, so the body is a repeating 0..255 ramp of 20000 bytes. Any
        // dropped, duplicated or shifted bytes make the array comparison fail.
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));

        Intent intent = pressUpdateAndDownload();
        Notification done = awaitNotification("下载完成，点击安装");

        File folder = new File(Environment.getExternalStorageDirectory(), "YunQu/clound/updateApk");
        assertEquals(folder.getPath(), intent.getStringExtra("extra_file_path"));
        File file = new File(folder, intent.getStringExtra("extra_file_name"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("云总机", shadowOf(done).getContentTitle().toString());
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talromex.cloud.publicFileProvider", install.getData().getAuthority());
    }

    @Test
    public void aFailedDownloadLeavesNoFileAndOffersToRetry() throws Exception {
        // A 404 must count as a failed download. No file may remain, and the notification must
        // offer a retry.
        server.enqueue(new MockResponse().setResponseCode(404));

        Intent intent = pressUpdateAndDownload();
        Notification failed = awaitNotification("下载失败，点击重试");

        File folder = new File(intent.getStringExtra("extra_file_path"));
        assertFalse(new File(folder, intent.getStringExtra("extra_file_name")).exists());
        ShadowPendingIntent retry = shadowOf(failed.contentIntent);
        // The retry tap must restart the download service with the same url, not open an activity.
        assertTrue(retry.isServiceIntent());
        assertEquals(intent.getStringExtra("extra_download_url"), retry.getSavedIntent().getStringExtra("extra_download_url"));
    }
}
