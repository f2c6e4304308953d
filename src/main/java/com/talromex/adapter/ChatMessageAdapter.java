/*
 * Feeds chat messages to an EasyRecyclerView list and picks a received-message or sent-message
 * holder from each message's type. Both holders get the item listener and the adapter's Handler.
 */
package com.talromex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talromex.adapter.holder.ChatAcceptViewHolder;
import com.talromex.adapter.holder.ChatSendViewHolder;
import com.talromex.entity.MessageInfo;

/**
 * 聊天消息适配器
 */

public class ChatMessageAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MessageInfo> {
    private ChatItemListener listener;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter.
     */
    public Handler handler = new Handler();

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a ChatAcceptViewHolder and type 2 a ChatSendViewHolder; any other type
        // returns null.
        switch (viewType) {
            case 1:
                return new ChatAcceptViewHolder(parent, listener, handler);
            case 2:
                return new ChatSendViewHolder(parent, listener, handler);
            default:
                return null;
        }
    }

    @Override
    public int getViewType(int position) {
        return ((MessageInfo) getAllData().get(position)).getType();
    }

    /**
     * Holders take the listener when they are created, so set it before the list creates any
     * holder.
     */
    public void setItemListener(ChatItemListener chatItemListener) {
        this.listener = chatItemListener;
    }

    public interface ChatItemListener {
        void onItemClick(View view, int i);

        void onImageClick(ImageView imageView, int i);
    }

}
