/*
 * Resets the shared AudioPlayer player after a playback error. Returning false lets MediaPlayer go
 * on to call the completion listener.
 */
package com.talromex.util;

import android.media.MediaPlayer;

/**
 * 出错重置监听器。
 */
final class ErrorResetListener implements MediaPlayer.OnErrorListener {

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		AudioPlayer.player.reset();
		return false;
	}

}
