/*
 * Passes a click on the accept holder's content image to its item listener as onItemClick, with
 * the image view and the holder's position.
 */
package com.talromex.adapter.holder;

import android.view.View;

class ChatAcceptImageClickListener implements View.OnClickListener {

    final ChatAcceptViewHolder holder;

    ChatAcceptImageClickListener(ChatAcceptViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemListener.onItemClick(holder.chatItemContentImage,
                holder.getPosition());
    }
}
