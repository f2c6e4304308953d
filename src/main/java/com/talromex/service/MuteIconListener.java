/*
 * Flips microphone mute through the service's AudioManager on each click and swaps the button
 * image.
 */
package com.talromex.service;

import android.view.View;

/**
 * 静音按钮的点击事件监听器。
 */
class MuteIconListener implements View.OnClickListener {

	/** 引用IPcallService以便在监听器中使用。 */
	final IPcallService service;

	MuteIconListener(IPcallService service) {

		this.service = service;
	}

	/**
	 * 执行点击事件。
	 */
	@Override
	public void onClick(View v) {

		// 反转静音状态
		if (!service.isMuted()) {
			// The branch is chosen by service.isMuted() before any change, and each branch pairs
			// one mute value with one image resource.
			service.audioManager.setMicrophoneMute(true);
			service.muteIcon.setImageResource(2131165911);
		} else {
			service.audioManager.setMicrophoneMute(false);
			service.muteIcon.setImageResource(2131165910);
		}
	}

}
