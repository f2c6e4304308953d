/*
 * Tracks the default display's rotation and passes it on to registered listeners. One instance,
 * created when the class loads, reaches the window manager through the hidden service manager,
 * registers a rotation watcher and keeps the last value. Adding, dispatching and removing share
 * one lock, so each listener gets the current rotation once when it is added and then every later
 * change in order.
 */
package com.jaltatia.clientservices.media.capture;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.IRotationWatcher;
import android.view.IWindowManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RotationEventDispatcher {

	private static RotationEventDispatcher s_singleton = new RotationEventDispatcher();

	private List<RotationEventListener> m_listeners = new ArrayList<RotationEventListener>();
	private int m_rotation;

	private RotationEventDispatcher() {

		IWindowManager wm = null;
		int rotation = 0;

		try {
			Class<?> service_manager_class = ClassLoader.getSystemClassLoader().loadClass("android.os.ServiceManager");
			Method service_manager_method = service_manager_class.getDeclaredMethod("getService", String.class);
			IBinder window_service = (IBinder)service_manager_method.invoke(null, Context.WINDOW_SERVICE);
			wm = IWindowManager.Stub.asInterface(window_service);

			// watchRotation returns the rotation at the moment of registration. If any step above
			// throws, the stack trace is printed, no watcher is registered and the stored value
			// stays 0.
			rotation = wm.watchRotation(new IRotationWatcher.Stub() {

				@Override
				public void onRotationChanged(int rotation) throws RemoteException {
					dispatchRotationChanged(rotation);
				}
			}, android.view.Display.DEFAULT_DISPLAY);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		m_rotation = rotation;
	}

	public static RotationEventDispatcher getSharedInstance() {
		return s_singleton;
	}

	public synchronized void addListener(RotationEventListener l) {
		m_listeners.add(l);
		// deliver the initial rotation state
		l.onRotationChanged(m_rotation);
	}

	protected synchronized void dispatchRotationChanged(int rotation) {
		m_rotation = rotation;
		for (RotationEventListener l : m_listeners)
			l.onRotationChanged(rotation);
	}

	public synchronized void removeListener(RotationEventListener l) {
		m_listeners.remove(l);
	}
}
