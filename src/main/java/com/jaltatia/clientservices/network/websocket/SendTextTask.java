package com.jaltatia.clientservices.network.websocket;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import io.netty.channel.Channel;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

/**
 * This task sends text message over web socket connection asynchronously.
 *
 */
@SuppressWarnings("deprecation")
class SendTextTask extends AsyncTask<String, Void, Void> {

	/**
	 * Web socket {@link Channel}
	 */
	private Channel channel;


	/**
	 * Constructor
	 *
	 */
	SendTextTask(Channel channel) {
		this.channel = channel;
	}

	@SuppressLint("NewApi")
	public void executeTask(String data) {
		// Use thread pooling if available (API >= 11) for executing tasks
		if (Build.VERSION.SDK_INT >= 11) {
			// The thread pool lets this run alongside other AsyncTasks instead of queuing behind
			// them on the serial executor.
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
		} else {
			execute(data);
		}
	}

	/**
	 * Method that executes on background thread
	 *
	 */
	@Override
	protected Void doInBackground(String... params) {
		Log.d(
				"SendTextTask",
				"Sending text message [" + params[0] + "] on channel : " + channel.id());
		// Only params[0] is sent. The write future is not awaited, so a failed write is not
		// reported here.
		channel.writeAndFlush(new TextWebSocketFrame(params[0]));
		return null;
	}

}
