package com.jaltatia.clientservices.presence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaltatia.clientservices.SdkApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jaltatia.SipServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenceJobTest {
    @Test
    public void publishesOwnPresence() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (SipServer server = new SipServer("pbx.example")) {
            server.addAccount("8001", "secret");
            List<String> events = new ArrayList<String>();
            SdkApp app = new SdkApp();
            app.start(SdkApp.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "secret"));
            PresenceService presenceService = app.user.getPresenceService();
            // The listener is added before login so the availability event that comes with login
            // is recorded.
            presenceService.addListener(SdkApp.recorder(PresenceServiceListener.class, events));
            app.login();

            Presence presence = new Presence();
            presence.setManualState(PresenceState.BUSY);
            presenceService.publishPresence(presence);
            SdkApp.idle();

            assertEquals(Arrays.asList("onPresenceServiceAvailable", "onPresencePublishSuccessful"), events);
            assertEquals(PresenceState.BUSY, presenceService.getSelfPresence().getManualState());
            // The manual state is sent in the PUBLISH body as a note element.
            assertTrue(server.bodiesOf("PUBLISH").get(0).contains("<note>BUSY</note>"));
        }
    }
}
