package com.jaltatia.clientservices.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.jaltatia.clientservices.SdkApp;
import com.jaltatia.clientservices.user.RegistrationError;
import com.jaltatia.clientservices.user.RegistrationException;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jaltatia.SipServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientJobTest {
    private SipServer server;

    @Before
    public void setUp() throws Exception {
        server = new SipServer("pbx.example");
        server.addAccount("8001", "secret");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void createsUserFromConfigurationAndLogsInToSipServer() {
        SdkApp app = new SdkApp()
                .start(SdkApp.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "secret"));
        assertNotNull(app.user);
        assertEquals("8001", app.user.getUserId());

        app.login();

        // The expected order is: created, then registering on the server's port, then registered
        // for the domain, and only after that allRegistered.
        assertEquals(Arrays.asList("userCreated 8001", "registering " + server.port(), "registered pbx.example",
                "allRegistered"), app.events);
        assertEquals(Arrays.asList("REGISTER", "REGISTER"), server.methods());
    }

    @Test
    public void shutdownUnregistersTheUserAndEndsTheClient() {
        SdkApp app = new SdkApp()
                .start(SdkApp.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "secret"))
                .login();
        app.events.clear();

        // shutdown(true) unregisters first. The "shutdown" event comes only after
        // unregistrationComplete.
        app.client.shutdown(true);
        SdkApp.idle();

        assertEquals(Arrays.asList("unregistering", "unregistered", "unregistrationComplete", "shutdown"),
                app.events);
        // Two REGISTERs come from login and two more from the unregistration.
        assertEquals(Arrays.asList("REGISTER", "REGISTER", "REGISTER", "REGISTER"), server.methods());
    }

    @Test
    public void wrongPasswordFailsTheLogin() {
        SdkApp app = new SdkApp()
                .start(SdkApp.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "nope"))
                .login();
        // A wrong password fails registration with a RegistrationException, followed by allFailed.
        assertEquals(Arrays.asList("userCreated 8001", "registering " + server.port(), "failed RegistrationException",
                "allFailed"), app.events);
        assertEquals(RegistrationError.AUTHENTICATION_ERROR,
                ((RegistrationException) app.lastRegistrationError).getError());
    }

    @Test
    public void userWithoutExtensionIsNotCreated() {
        SdkApp app = new SdkApp()
                .start(SdkApp.userConfiguration("127.0.0.1", server.port(), "pbx.example", "", "secret"));
        assertEquals(null, app.user);
        assertEquals(UserCreatedFailureReason.INVALID_PARAM, app.createError.getFailureReason());
    }
}
