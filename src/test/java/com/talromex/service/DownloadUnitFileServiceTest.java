package com.talromex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.greendao.gen.CorphInfoBeanDao;
import com.greendao.gen.RecordBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.ApiConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.event.DownloadProgressEvent;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** A unit address book is downloaded from host + downloadPath + url, unzipped into the local contacts, with progress on EventBus. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUnitFileServiceTest {

    /**
     * Serves the download; its root url becomes the base that the download address is built on.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Events can arrive from another thread; a blocking queue lets the test wait for them.
     */
    private final BlockingQueue<DownloadProgressEvent> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.url("/").toString());
        ApiConfig.init(RuntimeEnvironment.getApplication());
        CorphbInfo me = new CorphbInfo();
        me.setUserId("me-1");
        LoginUser user = new LoginUser();
        user.setCorphbInfo(me);
        Global.getGlobal().setLoginUser(user);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Subscribe
    public void onEvent(DownloadProgressEvent event) {
        events.add(event);
    }

    /** Starts the service with the extras ContactUpdateActivity sends once it has the file's url. */
    private DownloadUnitFileService startDownload(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // position and entId come back on every progress event, and nextEvent checks them.
        bundle.putInt("position", 2);
        bundle.putString("entId", "ent-1");
        bundle.putInt("userLevel", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadUnitFileService.class).putExtras(bundle);
        // Returns before the download finishes; nextEvent and awaitStopped wait for the result.
        return Robolectric.buildService(DownloadUnitFileService.class, intent).create().startCommand(0, 1).get();
    }

    /** The service stops itself once the intent is handled, after its last event. */
    private static void awaitStopped(DownloadUnitFileService service) throws InterruptedException {
        // Polls every 10 ms for up to 10 s and fails rather than hang.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service).isStoppedBySelf()) {
            assertTrue("the service did not finish", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private DownloadProgressEvent nextEvent() throws InterruptedException {
        // Waits up to 10 s; null means no event arrived in time.
        DownloadProgressEvent event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no progress event came", event);
        assertEquals(2, event.position);
        assertEquals("ent-1", event.entId);
        return event;
    }

    private static Buffer zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip, which writes its central directory before the bytes
        // are read.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes("utf-8"));
            zip.closeEntry();
        }
        return new Buffer().write(bytes.toByteArray());
    }

    @Test
    public void aServerErrorReportsTheFailureAndLeavesNoFile() throws Exception {
        // A 500 reply with no body is the failure case.
        server.enqueue(new MockResponse().setResponseCode(500));

        DownloadUnitFileService service = startDownload("book/ent-1.zip");

        // The failure event carries 下载失败 and the same position and entId as the request.
        assertEquals("下载失败", nextEvent().errorMessage);
        awaitStopped(service);
        // No file named after the url is left under Download/ in the app's files dir.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/ent-1.zip").exists());
    }
}
