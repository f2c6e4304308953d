package com.talromex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import app.event.Flag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The manifest's phone receiver: a phone-state broadcast makes it follow the call state and tell the screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Local broadcast actions in the order they arrived.
     */
    private final List<String> localActions = new ArrayList<>();
    private final List<Flag> flags = new ArrayList<>();
    /**
     * Records every local action named in the filter below.
     */
    private final BroadcastReceiver local = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            localActions.add(intent.getAction());
        }
    };

    /**
     * Collects the Flag events that the receiver posts when a call is answered.
     */
    @Subscribe
    public void onFlag(Flag flag) {
        flags.add(flag);
    }

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter("finish_callshow_action");
        filter.addAction("refresh_calllist_action");
        filter.addAction("show_finish_button_action");
        LocalBroadcastManager.getInstance(app).registerReceiver(local, filter);
        // Unregistered in stop(), so no subscriber is left on the static default bus for later
        // tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(local);
    }

    private void callState(int state) {
        // The shadow TelephonyManager tells registered listeners about the new state; idling the
        // main looper delivers the resulting local broadcasts before the asserts run.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, "13800000000");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneStateBroadcastMakesItReportRingingAnswerAndHangUp() {
        // The first phone-state broadcast starts the call-state listening; the actions it sends
        // are cleared so only the changes below count.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        localActions.clear();

        callState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(List.of("show_finish_button_action"), localActions);

        localActions.clear();
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(List.of("finish_callshow_action"), localActions);
        // Answering also posts exactly one Flag, with enabled true.
        assertEquals(1, flags.size());
        assertTrue(flags.get(0).getEnabled());

        localActions.clear();
        callState(TelephonyManager.CALL_STATE_IDLE);
        // Hanging up closes the caller display first, then asks for the call list to refresh.
        assertEquals(List.of("finish_callshow_action", "refresh_calllist_action"), localActions);
    }

    @Test
    public void anOutgoingCallBroadcastOnlyNotesTheNumber() {
        // Called directly rather than through a broadcast, so no phone-state listening is set up.
        PhoneReceiver receiver = new PhoneReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));

        assertEquals("10086", receiver.incomingNumber);
        // An outgoing call only stores the number; the TelephonyManager is not fetched.
        assertEquals(null, receiver.telephonyManager);
    }
}
