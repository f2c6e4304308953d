/*
 * Playback error handler for RecordActivity: hides its loading dialog and shows a toast that audio
 * preparation failed.
 */
package com.talromex.cloud.call;

import android.media.MediaPlayer;

import com.talromex.util.ToastUtil;

class RecordErrorListener implements MediaPlayer.OnErrorListener {

    final RecordActivity activity;

    RecordErrorListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        activity.loadingDialog.dismiss();
        ToastUtil.show(activity, "音频准备失败");
        // Returning false tells MediaPlayer the error was not handled, so it will also call any
        // OnCompletionListener.
        return false;
    }
}
