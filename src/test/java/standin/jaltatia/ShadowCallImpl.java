/*
 * A stand-in for the native library avayaclientservices, which can't be had: the native side of a Call.
 * start() sends an INVITE to the user's SIP server, end() a BYE, a DTMF digit goes as SIP INFO
 * (application/dtmf-relay). The call's state follows the server's answers and each change is reported
 * through the call's callbacks; hold, unhold and DTMF are allowed in the states that allow them. An incoming
 * call rings (180) until accept() answers it (200) or deny() turns it down (486 busy, 603 declined). An ended
 * call is added to the user's call log.
 */
package standin.jaltatia;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallDenialReason;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.calllog.CallLogSourceType;
import com.jaltatia.clientservices.calllog.impl.CallLogItemImpl;
import com.jaltatia.clientservices.calllog.impl.CallLogRemoteParticipantImpl;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.CapabilityDenialReason;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.jaltatia.clientservices.call.CallImpl")
public class ShadowCallImpl {
    /**
     * The digit code passed to nativeSendDigit is an index into this string: 0 to 9, then 10 is *,
     * 11 is #, and 12 to 15 are A to D. Any code outside 0 to 15 makes charAt throw.
     */
    private static final String DIGITS = "0123456789*#ABCD";

    @RealObject
    private Call realCall;
    private ShadowCallServiceImpl service;
    private int id;
    private CallState state = CallState.IDLE;
    private String remoteAddress;
    private String remoteName;
    /**
     * Outgoing calls keep this fresh Call-ID. An incoming call replaces it with the INVITE's own.
     */
    private String sipCallId = UUID.randomUUID().toString();
    /** The server's INVITE of an incoming call. */
    private SipMessage invite;
    /**
     * Set when the call is established. The call log's start time and duration count from here.
     */
    private long establishedAt;

    void attach(ShadowCallServiceImpl service, int id) {
        this.service = service;
        this.id = id;
    }

    /** An incoming call from the INVITE's caller: it rings. */
    void alerting(ShadowCallServiceImpl service, int id, SipMessage invite) {
        attach(service, id);
        this.invite = invite;
        sipCallId = invite.header("Call-ID");
        String from = invite.header("From");
        // Takes the user part of the From URI. For "Bob" <sip:bob@host>;tag=1 this gives bob. The
        // header must hold "<sip:" followed by an '@'.
        remoteAddress = from.substring(from.indexOf("<sip:") + 5, from.indexOf('@'));
        // A display name is kept only when it is quoted. An unquoted name or a bare URI gives
        // null.
        remoteName = from.startsWith("\"") ? from.substring(1, from.indexOf('"', 1)) : null;
        state = CallState.ALERTING;
        answer(180, "Ringing", null);
    }

    /**
     * Only reached for incoming calls. Every caller needs the ALERTING state, which only
     * alerting() sets, so invite is never null here.
     */
    private void answer(int status, String reason, String sdp) {
        try {
            service.owner.link.respond(invite, status, reason, sdp);
        } catch (IOException e) {
            // the caller is gone; the call goes on as the user chose
        }
    }

    @Implementation
    protected void nativeAccept() {
        // Accept and deny act only on a ringing call. A second accept or deny is ignored.
        if (state != CallState.ALERTING) {
            return;
        }
        // The state changes after the 200 is attempted. Because answer() swallows send failures,
        // the call is established even if the 200 never left.
        answer(200, "OK", "v=0\r\ns=-\r\nm=audio 0 RTP/AVP 0 8\r\n");
        state = CallState.ESTABLISHED;
        establishedAt = System.currentTimeMillis();
        engine().callback(realCall, "onCallEstablished");
    }

    @Implementation
    protected void nativeDeny(int reason) {
        if (state != CallState.ALERTING) {
            return;
        }
        // Every reason other than BUSY is answered as declined (603).
        boolean busy = reason == CallDenialReason.BUSY.ordinal();
        answer(busy ? 486 : 603, busy ? "Busy Here" : "Decline", null);
        state = CallState.ENDED;
        engine().callback(realCall, "onCallDenied");
        // A denied call is not added to the call log, unlike one ended through nativeEnd.
        service.removed(realCall);
    }

    private Engine engine() {
        return service.owner.engine;
    }

    private String target() {
        String domain = service.owner.server().getDomain();
        // A bare user becomes sip:user@domain on the user's own server. A full sip: URI is used as
        // given.
        return remoteAddress.startsWith("sip:") ? remoteAddress : "sip:" + remoteAddress + "@" + domain;
    }

    @Implementation
    protected void nativeStart() {
        SipLink link = service.owner.link;
        // Without a link or a remote address, the call fails at once and never passes through
        // INITIATING.
        if (link == null || remoteAddress == null) {
            failed(CallError.NOT_REGISTERED, 0, "not registered");
            return;
        }
        state = CallState.INITIATING;
        engine().callback(realCall, "onCallStarted");
        try {
            // The request blocks until the final response. Any 180 or 183 on the way moves the
            // call to REMOTE_ALERTING.
            SipMessage answer = link.request("INVITE", target(), target(), sipCallId, null, "application/sdp",
                    "v=0\r\ns=-\r\nm=audio 0 RTP/AVP 0 8\r\n", new SipLink.Provisional() {
                        @Override
                        public void onProvisional(SipMessage response) {
                            if (response.status() == 180 || response.status() == 183) {
                                state = CallState.REMOTE_ALERTING;
                                engine().callback(realCall, "onCallRemoteAlerting", true);
                            }
                        }
                    });
            if (answer.status() == 200) {
                // A 200 to an INVITE is acknowledged before the call counts as established.
                link.request("ACK", target(), target(), sipCallId, null, null, null, null);
                state = CallState.ESTABLISHED;
                establishedAt = System.currentTimeMillis();
                engine().callback(realCall, "onCallEstablished");
            } else {
                // A 486 maps to BUSY and a 404 to USER_NOT_FOUND. Any other final status maps to
                // FAILED, with its code and reason passed on.
                failed(answer.status() == 486 ? CallError.BUSY : answer.status() == 404 ? CallError.USER_NOT_FOUND
                        : CallError.FAILED, answer.status(), answer.reason());
            }
        } catch (IOException e) {
            failed(CallError.TRANSPORT_ERROR, 0, e.getMessage());
        }
    }

    private void failed(CallError error, int code, String text) {
        state = CallState.FAILED;
        engine().callback(realCall, "onCallFailed", error, code, text);
    }

    @Implementation
    protected void nativeEnd() {
        SipLink link = service.owner.link;
        // Only an established call sends a BYE. A ringing or starting call just ends locally.
        // ENDING holds while the BYE is in flight.
        boolean established = state == CallState.ESTABLISHED;
        state = CallState.ENDING;
        if (established && link != null) {
            try {
                link.request("BYE", target(), target(), sipCallId, null, null, null, null);
            } catch (IOException e) {
                // the call ends here whatever the server says
            }
        }
        state = CallState.ENDED;
        addToCallLog(established);
        engine().callback(realCall, "onCallEnded", false);
        service.removed(realCall);
    }

    private void addToCallLog(boolean established) {
        CallLogItemImpl item = new CallLogItemImpl();
        long now = System.currentTimeMillis();
        // A call with an INVITE is logged as incoming. A call that was never established starts
        // and ends now, with duration 0.
        Engine.set(item, "callLogAction", invite != null ? CallLogActionType.INCOMING : CallLogActionType.OUTGOING);
        Engine.set(item, "callLogSource", CallLogSourceType.VOICE);
        Engine.set(item, "remoteNumber", remoteAddress);
        Engine.set(item, "localUserName", service.owner.sip().getUserId());
        Engine.set(item, "startTime", new Date(established ? establishedAt : now));
        Engine.set(item, "endTime", new Date(now));
        // Whole seconds, rounded down. Established at 10000 ms and ended at 73500 ms gives 63.
        Engine.set(item, "durationInSeconds", established ? (now - establishedAt) / 1000 : 0L);
        CallLogRemoteParticipantImpl participant = new CallLogRemoteParticipantImpl();
        Engine.set(participant, "remoteAddress", remoteAddress);
        Engine.set(participant, "remoteNumber", remoteAddress);
        @SuppressWarnings("unchecked")
        List<Object> participants = new ArrayList<Object>();
        participants.add(participant);
        Engine.set(item, "remoteParticipants", participants);
        // The cast to Object makes varargs pass the array as one argument instead of spreading its
        // items.
        engine().callback(service.owner.callLog(), "onNativeCallLogServiceCallLogItemsAdded",
                (Object) new CallLogItem[] {item});
    }

    @Implementation
    protected void nativeSendDigit(int digit) {
        SipLink link = service.owner.link;
        // Digits are sent only on an established call with a link. Otherwise they are dropped
        // without any report.
        if (state != CallState.ESTABLISHED || link == null) {
            return;
        }
        try {
            link.request("INFO", target(), target(), sipCallId, null, "application/dtmf-relay",
                    "Signal=" + DIGITS.charAt(digit) + "\r\nDuration=160\r\n", null);
        } catch (IOException e) {
            // a lost digit is not reported
        }
    }

    @Implementation
    protected Capability nativeGetHoldCapability() {
        return capabilityIn(CallState.ESTABLISHED);
    }

    @Implementation
    protected Capability nativeGetUnholdCapability() {
        return capabilityIn(CallState.HELD);
    }

    @Implementation
    protected Capability nativeGetSendDTMFCapability() {
        return capabilityIn(CallState.ESTABLISHED);
    }

    private Capability capabilityIn(CallState needed) {
        // The capability is granted only in exactly the needed state. Any other state is denied
        // with INVALID_STATE.
        return state == needed ? new Capability() : new Capability(CapabilityDenialReason.INVALID_STATE);
    }

    @Implementation
    protected int nativeGetCallId() {
        return id;
    }

    @Implementation
    protected CallState nativeGetState() {
        return state;
    }

    @Implementation
    protected String nativeGetRemoteAddress() {
        return remoteAddress;
    }

    @Implementation
    protected String nativeGetRemoteNumber() {
        // The number and the address are the same value.
        return remoteAddress;
    }

    @Implementation
    protected String nativeGetRemoteName() {
        return remoteName;
    }

    @Implementation
    protected void nativeSetRemoteAddress(String address) {
        remoteAddress = address;
    }
}
