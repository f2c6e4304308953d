package com.jaltatia.clientservices.network.websocket;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

/**
 * This task sends binary data over web socket connection asynchronously.
 *
 */
class SendBinaryTask extends AsyncTask<byte[], Void, Void> {

	/**
	 * Web socket {@link Channel}
	 */
	private Channel channel;


	/**
	 * Constructor
	 *
	 */
	SendBinaryTask(Channel channel) {
		this.channel = channel;
	}

	@SuppressLint("NewApi")
	public void executeTask(byte[] data) {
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
	protected Void doInBackground(byte[]... params) {
		Log.d(
				"SendBinaryTask",
				"Sending " + params[0].length + " bytes of binary data on channel : " + channel.id());
		// Only params[0] is sent. copiedBuffer copies the bytes when the task runs, not when it is
		// queued.
		channel.writeAndFlush(new BinaryWebSocketFrame(Unpooled.copiedBuffer(params[0])));
		return null;
	}

}
