/*
 * Passes a click on the accept holder's voice view to its item listener as onImageClick, with that
 * view and the holder's position.
 */
package com.talromex.adapter.holder;

import android.view.View;

class ChatAcceptVoiceClickListener implements View.OnClickListener {

    final ChatAcceptViewHolder holder;

    ChatAcceptVoiceClickListener(ChatAcceptViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemListener.onImageClick(holder.chatItemVoice,
                holder.getPosition());
    }
}
