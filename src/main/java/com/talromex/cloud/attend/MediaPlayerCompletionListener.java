/*
 * When voice playback ends, sets the chat activity's current imageView back to the pageCount
 * resource. Both fields are read at completion time, so if a newer tap has replaced them, the
 * newer image is the one reset.
 */
package com.talromex.cloud.attend;

import android.media.MediaPlayer;

class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final ChatImageClickListener owner;

    MediaPlayerCompletionListener(ChatImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        owner.activity.imageView.setImageResource(owner.activity.pageCount);
    }
}
