/*
 * Stand-in for the native library api-native, which can't be had: the natives of jni.sip.JniLib
 * (the engine's start and stop). The others are left to Robolectric's default answers.
 */
package standin.rtc;

import jni.sip.JniLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniLib.class)
public class ShadowJniLib {

	/**
	 * Keeps the JSON as the engine's env and marks it inited. Always returns 0, whatever the JSON
	 * holds.
	 */
	@Implementation
	protected static int Init(String jsonParam) {
		synchronized (NativeEngine.lock) {
			NativeEngine.env = jsonParam;
			NativeEngine.inited = true;
		}
		return 0;
	}

	@Implementation
	protected static int Uninit() {
		synchronized (NativeEngine.lock) {
			// Only the flag changes; env stays until reset().
			NativeEngine.inited = false;
		}
		return 0;
	}

	@Implementation
	protected static boolean IsInited() {
		synchronized (NativeEngine.lock) {
			return NativeEngine.inited;
		}
	}

	/** a fresh engine, as after the process starts (Robolectric keeps static state between tests) */
	public static void reset() {
		NativeEngine.reset();
	}
}
