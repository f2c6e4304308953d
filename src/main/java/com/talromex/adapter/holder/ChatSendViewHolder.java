package com.talromex.adapter.holder;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.talromex.adapter.ChatMessageAdapter;

/**
 * 发出的消息：与收到的消息同样显示，布局在右侧
 */
public class ChatSendViewHolder extends ChatAcceptViewHolder {

    public ChatSendViewHolder(ViewGroup parent, ChatMessageAdapter.ChatItemListener itemListener, Handler handler) {
        super(parent, R.layout.item_chat_send, itemListener, handler);
    }

    @Override
    View.OnClickListener imageClickListener() {
        return new ChatSendImageClickListener(this);
    }

    @Override
    View.OnClickListener voiceClickListener() {
        return new ChatSendVoiceClickListener(this);
    }
}
