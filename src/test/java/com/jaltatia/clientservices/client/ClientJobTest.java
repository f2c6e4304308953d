package com.jaltatia.clientservices.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.jaltatia.clientservices.SdkSession;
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
        SdkSession session = new SdkSession()
                .start(SdkSession.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "secret"));
        assertNotNull(session.user);
        assertEquals("8001", session.user.getUserId());

        session.login();

        assertEquals(Arrays.asList("userCreated 8001", "registering " + server.port(), "registered pbx.example",
                "allRegistered"), session.events);
        assertEquals(Arrays.asList("REGISTER", "REGISTER"), server.methods());
    }

    @Test
    public void shutdownUnregistersTheUserAndEndsTheClient() {
        SdkSession session = new SdkSession()
                .start(SdkSession.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "secret"))
                .login();
        session.events.clear();

        session.client.shutdown(true);
        SdkSession.idle();

        assertEquals(Arrays.asList("unregistering", "unregistered", "unregistrationComplete", "shutdown"),
                session.events);
        assertEquals(Arrays.asList("REGISTER", "REGISTER", "REGISTER", "REGISTER"), server.methods());
    }

    @Test
    public void wrongPasswordFailsTheLogin() {
        SdkSession session = new SdkSession()
                .start(SdkSession.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "nope"))
                .login();
        assertEquals(Arrays.asList("userCreated 8001", "registering " + server.port(), "failed RegistrationException",
                "allFailed"), session.events);
        assertEquals(RegistrationError.AUTHENTICATION_ERROR,
                ((RegistrationException) session.lastRegistrationError).getError());
    }

    @Test
    public void userWithoutExtensionIsNotCreated() {
        SdkSession session = new SdkSession()
                .start(SdkSession.userConfiguration("127.0.0.1", server.port(), "pbx.example", "", "secret"));
        assertEquals(null, session.user);
        assertEquals(UserCreatedFailureReason.INVALID_PARAM, session.createError.getFailureReason());
    }
}
