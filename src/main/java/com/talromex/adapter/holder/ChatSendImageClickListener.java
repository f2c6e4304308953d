/*
 * Passes a click on the send holder's content image to its item listener as onItemClick, with the
 * image view and holder position.
 */
package com.talromex.adapter.holder;

import android.view.View;

class ChatSendImageClickListener implements View.OnClickListener {

    final ChatSendViewHolder holder;

    ChatSendImageClickListener(ChatSendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemListener.onItemClick(holder.chatItemContentImage,
                holder.getPosition());
    }
}
