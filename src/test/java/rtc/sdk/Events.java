package rtc.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import rtc.sdk.iface.ClientListener;
import rtc.sdk.iface.Connection;
import rtc.sdk.iface.ConnectionListener;
import rtc.sdk.iface.DeviceListener;
import rtc.sdk.iface.GroupCallListener;

/** Records what the SDK tells one party, as "name:value" lines, and waits for them. */
class Events implements ClientListener, DeviceListener, ConnectionListener, GroupCallListener {
	/**
	 * Guarded by this: the SDK may call back from its own threads while the test thread reads.
	 */
	private final List<String> seen = new ArrayList<String>();
	/**
	 * Filled under the lock before the matching event is added, so once "newcall" or "group" is
	 * seen, connection(i) exists.
	 */
	final List<Connection> connections = new ArrayList<Connection>();

	synchronized void add(String event) {
		seen.add(event);
	}

	/** waits (running the main looper) until an event starting with the prefix came; returns it */
	String await(String prefix) {
		return await(prefix, "");
	}

	/** waits until an event starting with the prefix and holding the text came; returns it */
	String await(String prefix, String text) {
		// Gives up after 10 s and fails, listing every event seen.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			synchronized (this) {
				for (String e : seen) {
					// The first match in arrival order wins, so an earlier event with the same
					// prefix hides later ones. An empty text matches any event.
					if (e.startsWith(prefix) && e.contains(text))
						return e;
				}
			}
			// Callbacks posted to the main looper only run when this thread idles it, and it is
			// idled outside the lock.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("no " + prefix + " with " + text + " in " + all());
		// Unreachable, since fail throws.
		return null;
	}

	synchronized List<String> all() {
		return new ArrayList<String>(seen);
	}

	synchronized Connection connection(int i) {
		return connections.get(i);
	}

	@Override public void onInit(int code) { add("init:" + code); }
	@Override public void onDeviceStateChanged(int state) { add("state:" + state); }
	@Override public void onReceiveIm(String from, String etype, String payload) { add("im:" + from + ":" + payload); }
	@Override public void onSendIm(int rspcode) { add("sendim:" + rspcode); }
	@Override public void onQueryStatus(int rspcode, String payload) { add("status:" + rspcode + ":" + payload); }
	/**
	 * The connection is recorded first, under the same lock as add, so a waiter can't see
	 * "newcall" before it.
	 */
	@Override public synchronized void onNewCall(Connection connect) { connections.add(connect); add("newcall"); }
	@Override public void onConnecting() { add("ringing"); }
	@Override public void onConnected() { add("connected"); }
	@Override public void onDisconnected(int reason) { add("disconnected:" + reason); }
	@Override public void onNetStatus(int ice_rx_tx, String sdp) { add("net:" + ice_rx_tx); }
	@Override public void onNotify(String ntylist) { add("notify:" + ntylist); }
	@Override public synchronized void onCreate(Connection c) { connections.add(c); add("group"); }
	@Override public void onResponse(int result, String memberlist) { add("response:" + result + ":" + memberlist); }
}
