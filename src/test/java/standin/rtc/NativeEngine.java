/*
 * Stand-in for the native library api-native (the SIP/media engine of the RTC SDK), which can't be had:
 * the state that the shadows ShadowJniLib, ShadowAccount and ShadowCall share. It registers the accounts
 * and places the calls at the SIP platform named by the account's server address (rtc.restserver.RtcPlatform),
 * and hands the platform's events to the Java side on its own thread, as the engine does.
 */
package standin.rtc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jni.sip.Account;
import jni.sip.Call;
import jni.sip.JniObj;

import rtc.restserver.RtcPlatform;

final class NativeEngine {
	static final Object lock = new Object();
	/** time an answer of the network takes */
	private static final long LATENCY_MS = 5;
	static boolean inited = false;
	static String env = null;
	private static int nextAccount = 0;
	private static final Map<Integer, Registration> accounts = new HashMap<Integer, Registration>();
	private static final Map<Integer, Call> calls = new HashMap<Integer, Call>();
	private static final Map<Integer, RtcPlatform> callPlatform = new HashMap<Integer, RtcPlatform>();
	private static ExecutorService thread = null;

	private NativeEngine() {
	}

	/** an account registered by Account.Register, as the platform sees it */
	static final class Registration implements RtcPlatform.Endpoint {
		final Account account;
		final String uri;
		final String password;
		final int expires;
		final RtcPlatform platform;

		Registration(Account account, String uri, String password, int expires, RtcPlatform platform) {
			this.account = account;
			this.uri = uri;
			this.password = password;
			this.expires = expires;
			this.platform = platform;
		}

		int id = -1;

		void register() {
			post(() -> {
				awaitId(account, id);
				int status = platform == null ? 503 : platform.register(uri, password, this);
				callback(account, "onRegister", new Class<?>[] {int.class, String.class, int.class},
						status, uri, status == 200 ? expires : 0);
			});
		}

		@Override
		public void onIncomingCall(int callId, String fromUri, String callInfo, int callType) {
			track(callId, platform);
			post(() -> callback(account, "onNewCall", new Class<?>[] {int.class, String.class, String.class, int.class},
					callId, fromUri, callInfo, callType));
		}

		@Override
		public void onGroupCall(int callId, String json) {
			track(callId, platform);
			post(() -> callback(account, "onNewCallEx", new Class<?>[] {int.class, String.class, int.class}, callId, json, 1));
		}

		@Override
		public void onNotify(String json) {
			post(() -> callback(account, "onNotifyMsg", new Class<?>[] {int.class, String.class}, 0, json));
		}

		@Override
		public void onRinging(int callId) {
			callEvent(callId, false, "onRing", new Class<?>[0]);
		}

		@Override
		public void onAnswered(int callId) {
			callEvent(callId, false, "onAccept", new Class<?>[0]);
		}

		@Override
		public void onClosed(int callId) {
			callEvent(callId, true, "onClose", new Class<?>[0]);
		}

		@Override
		public void onFailed(int callId, int status, String info) {
			callEvent(callId, true, "onFail", new Class<?>[] {int.class, String.class}, status, info);
		}
	}

	static int addAccount(Registration r) {
		synchronized (lock) {
			int id = nextAccount++;
			r.id = id;
			accounts.put(id, r);
			return id;
		}
	}

	static Registration account(int id) {
		synchronized (lock) {
			return accounts.get(id);
		}
	}

	static Registration removeAccount(int id) {
		synchronized (lock) {
			return accounts.remove(id);
		}
	}

	static void bind(int callId, Call call) {
		synchronized (lock) {
			calls.put(callId, call);
		}
	}

	static void track(int callId, RtcPlatform platform) {
		synchronized (lock) {
			callPlatform.put(callId, platform);
		}
	}

	static RtcPlatform platformOf(int callId) {
		synchronized (lock) {
			return callPlatform.get(callId);
		}
	}

	static void unbind(int callId) {
		synchronized (lock) {
			calls.remove(callId);
			callPlatform.remove(callId);
		}
	}

	private static void callEvent(int callId, boolean last, String method, Class<?>[] types, Object... args) {
		post(() -> {
			Call call;
			synchronized (lock) {
				call = calls.get(callId);
				if (last) {
					calls.remove(callId);
					callPlatform.remove(callId);
				}
			}
			if (call != null) {
				awaitId(call, callId);
				callback(call, method, types, args);
			}
		});
	}

	static void post(Runnable r) {
		synchronized (lock) {
			if (thread == null)
				thread = Executors.newSingleThreadExecutor(run -> {
					Thread t = new Thread(run, "api-native");
					t.setDaemon(true);
					return t;
				});
			thread.execute(r);
		}
	}

	/**
	 * An answer of the network comes after the request that it answers has returned: waits (a short while)
	 * until the Java object holds the id that the native call gave it.
	 */
	private static void awaitId(JniObj obj, int id) {
		long end = System.currentTimeMillis() + 2000;
		try {
			Thread.sleep(LATENCY_MS);
			while (obj.getObjID() != id && System.currentTimeMillis() < end)
				Thread.sleep(1);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** calls one of the Java methods that the engine calls back (they are protected) */
	private static void callback(Object target, String name, Class<?>[] types, Object... args) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				m.invoke(target, args);
				return;
			} catch (NoSuchMethodException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
			}
		}
		throw new IllegalStateException("no " + name + " on " + target.getClass());
	}

	static void reset() {
		synchronized (lock) {
			if (thread != null)
				thread.shutdownNow();
			thread = null;
			inited = false;
			env = null;
			nextAccount = 0;
			accounts.clear();
			calls.clear();
			callPlatform.clear();
		}
	}
}
