/*
 * Stand-in for org.appspot.apprtc.util.LooperExecutor (AppRTC demo code, which no package registry
 * serves): a thread that runs a Looper, started by requestStart().
 */
package org.appspot.apprtc.util;

import android.os.Looper;

public class LooperExecutor extends Thread {
	private final Object lock = new Object();
	private Looper looper = null;
	private boolean running = false;

	@Override
	public void run() {
		Looper.prepare();
		synchronized (lock) {
			looper = Looper.myLooper();
			lock.notifyAll();
		}
		Looper.loop();
	}

	/** Starts the thread and returns once its Looper runs. */
	public synchronized void requestStart() {
		if (running)
			return;
		running = true;
		start();
		synchronized (lock) {
			while (looper == null) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
}
