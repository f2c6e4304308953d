/*
 * Runs when the audio fragment's popup closes and sets the activity's background alpha back to 1f
 * through WindowUtil.
 */
package com.talromex.cloud.attend;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final AudioConferenceFragment audioFragment;

    PopupDismissListener(AudioConferenceFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1f, audioFragment.getActivity());
    }
}
