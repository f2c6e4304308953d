package com.jaltatia.clientservices.network.websocket;

import android.os.AsyncTask;
import android.util.Log;

import io.netty.channel.Channel;

/**
 * This task closes web socket connection asynchronously.
 *
 */
class CloseConnectionTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Web socket {@link Channel}
	 */
	private Channel channel;


	/**
	 * Constructor
	 *
	 */
	CloseConnectionTask(Channel channel) {
		this.channel = channel;
	}


	/**
	 * Method that executes on background thread
	 *
	 */
	@Override
	protected Void doInBackground(Void... params) {
		Log.d(
				"CloseConnectionTask",
				"Closing websocket connection for channel : " + channel.id());
		// close returns a future at once, so the task ends before the channel has finished
		// closing.
		channel.close(); // no need to wait for close future
		return null;
	}

}
