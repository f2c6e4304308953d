/*
 * Handles taps on chat message items. Tapping an item opens FullImageActivity with the item's
 * on-screen bounds and image URL. Tapping an image plays the message's audio file and animates the
 * image. The chat activity's imageView, pageIndex, pageCount and voiceAnimation fields carry the
 * playback state across taps, and MediaPlayerCompletionListener resets the image when playback
 * finishes.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.talromex.adapter.ChatMessageAdapter;
import com.talromex.cloud.FullImageActivity;
import com.talromex.entity.FullImageInfo;
import com.talromex.util.AudioPlayer;

import org.greenrobot.eventbus.EventBus;

class ChatImageClickListener implements ChatMessageAdapter.ChatItemListener {

    final ChatMessageActivity activity;

    ChatImageClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        FullImageInfo info = new FullImageInfo();
        info.setLocationX(location[0]);
        info.setLocationY(location[1]);
        info.setWidth(view.getWidth());
        info.setHeight(view.getHeight());
        info.setImageUrl(activity.messages.get(position).getImageUrl());
        // Posted as sticky so FullImageActivity can still receive it after it starts and registers
        // with EventBus.
        EventBus.getDefault().postSticky(info);
        activity.startActivity(new Intent(activity, FullImageActivity.class));
        // Passing zero for both animations turns off the default activity transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onImageClick(ImageView img, int position) {
        // The previous image is reset using the old pageCount before the switch below overwrites
        // that value for the new message.
        if (activity.imageView != null) {
            activity.imageView.setImageResource(activity.pageCount);
            activity.imageView = null;
        }
        int type = activity.messages.get(position).getType();
        // Only types 1 and 2 set values; any other type reuses whatever pageIndex and pageCount
        // the previous tap left.
        switch (type) {
            case 1:
                activity.pageIndex = 2131166283;
                activity.pageCount = 2131492912;
                break;
            case 2:
                activity.pageIndex = 2131166284;
                activity.pageCount = 2131492915;
                break;
        }
        activity.imageView = img;
        activity.imageView.setImageResource(activity.pageIndex);
        // The resource set from pageIndex must yield an AnimationDrawable, or this cast throws
        // ClassCastException.
        activity.voiceAnimation = (AnimationDrawable) img.getDrawable();
        activity.voiceAnimation.start();
        AudioPlayer.play(activity.messages.get(position).getFilepath(), new MediaPlayerCompletionListener(this));
    }
}
