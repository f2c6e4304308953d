/*
 * Plays audio from a URL through one shared static MediaPlayer. The player is created on first use
 * with an error listener and reset before each later play.
 */
package com.talromex.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 音频播放器。
 */
public class AudioPlayer {

	static MediaPlayer player;

	/**
	 * 用播放器播放指定url音频。
	 */
	public static void play(String url, MediaPlayer.OnCompletionListener listener_onCompletion) {

		if (player == null) {
			player = new MediaPlayer();
			player.setOnErrorListener(new ErrorResetListener());
		} else {
			player.reset();
		}
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnCompletionListener(listener_onCompletion);
			player.setDataSource(url);
			// prepare is synchronous and blocks the calling thread until the source is ready. Any
			// exception from setup or start is caught and dropped, so the caller gets no signal.
			player.prepare();
			player.start();
		} catch (Exception e) {
		}
	}

}
