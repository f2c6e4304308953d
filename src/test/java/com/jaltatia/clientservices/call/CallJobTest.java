package com.jaltatia.clientservices.call;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jaltatia.clientservices.SdkApp;
import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.calllog.CallLogServiceListener;
import com.jaltatia.clientservices.common.CapabilityDenialReason;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jaltatia.SipServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallJobTest {
    private SipServer server;
    private SdkApp app;
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // The account and domain here must match the user configuration below, or login fails.
        server = new SipServer("pbx.example");
        server.addAccount("8001", "secret");
        app = new SdkApp()
                .start(SdkApp.userConfiguration("127.0.0.1", server.port(), "pbx.example", "8001", "secret"))
                .login();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private Call dial(String number) {
        CallService callService = app.user.getCallService();
        // The listeners are added before createCall so that onCallCreated is recorded too.
        callService.addListener(SdkApp.recorder(CallServiceListener.class, events));
        Call call = callService.createCall();
        call.addListener(SdkApp.recorder(CallListener.class, events));
        call.setRemoteAddress(number);
        call.start();
        // Idling lets the call run through alerting to established on the server's replies.
        SdkApp.idle();
        return call;
    }

    @Test
    public void createsAndEndsACall() {
        Call call = dial("8002");
        assertEquals(CallState.ESTABLISHED, call.getState());
        assertEquals(1, app.user.getCallService().getCallCount());

        call.end();
        SdkApp.idle();

        assertEquals(Arrays.asList("onCallCreated", "onCallStarted", "onCallRemoteAlerting", "onCallEstablished",
                "onCallEnded", "onCallRemoved"), events);
        assertEquals(0, app.user.getCallService().getCallCount());
        // Login alone accounts for the two REGISTERs (see ClientJobTest). The call adds INVITE,
        // ACK and BYE.
        assertEquals(Arrays.asList("REGISTER", "REGISTER", "INVITE", "ACK", "BYE"), server.methods());
    }

    @Test
    public void sendsDtmfDigits() {
        Call call = dial("8002");
        call.sendDTMF(DTMFType.FIVE);
        call.sendDTMF(DTMFType.POUND);
        // Each digit goes in its own INFO body: a Signal line, then Duration=160, each ending in
        // CRLF.
        assertEquals(Arrays.asList("Signal=5\r\nDuration=160\r\n", "Signal=#\r\nDuration=160\r\n"),
                server.bodiesOf("INFO"));
    }

    @Test
    public void endedCallIsInTheCallLog() {
        CallLogService callLog = app.user.getCallLogService();
        List<String> logEvents = new ArrayList<String>();
        callLog.addListener(SdkApp.recorder(CallLogServiceListener.class, logEvents));

        dial("8002").end();
        SdkApp.idle();

        // The one ended call yields exactly one "items added" event.
        assertEquals(Arrays.asList("onCallLogServiceCallLogItemsAdded"), logEvents);
        List<CallLogItem> items = callLog.getCallLogItems();
        assertEquals(1, items.size());
        assertEquals("8002", items.get(0).getRemoteNumber());
        assertEquals(CallLogActionType.OUTGOING, items.get(0).getCallLogAction());
        assertEquals("8002", items.get(0).getRemoteParticipants().get(0).getRemoteAddress());
    }

    @Test
    public void callWithoutEngineCallFailsOnStartEndsAtOnceAndIsDeniedHold() {
        // Built with false and with no server behind it. start fails at once, end still reports
        // ended, hold and unhold are denied as invalid state, and the id stays -1.
        CallImpl call = new CallImpl(false);
        List<String> callEvents = new ArrayList<String>();
        call.addListener(SdkApp.recorder(CallListener.class, callEvents));

        call.start();
        call.end();

        assertEquals(Arrays.asList("onCallFailed", "onCallEnded"), callEvents);
        assertEquals(CapabilityDenialReason.INVALID_STATE, call.getUnholdCapability().getDenialReason());
        assertEquals(CapabilityDenialReason.INVALID_STATE, call.getHoldCapability().getDenialReason());
        assertEquals(-1, call.getCallId());
    }
}
