/*
 * Passes a click on the send holder's voice view to its item listener as onImageClick, with that
 * view and the holder position.
 */
package com.talromex.adapter.holder;

import android.view.View;

class ChatSendVoiceClickListener implements View.OnClickListener {
    final ChatSendViewHolder holder;

    ChatSendVoiceClickListener(ChatSendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemListener.onImageClick(holder.chatItemVoice,
                holder.getPosition());
    }

}
