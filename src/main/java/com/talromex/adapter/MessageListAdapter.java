/*
 * Shows message rows in a ListView, each with the caller, the sending date and an online or
 * offline icon. getView inflates message_item only for new rows and caches its views in a holder
 * stored as the view's tag, reusing it for converted views. The online flag belongs to the whole
 * adapter, so every row shows the same status icon.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.entity.MessageList;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private Context context;

    private List<MessageList> messages;

    /**
     * Changed only through setOnline and read on each bind, so visible rows update only after the
     * list is redrawn.
     */
    private boolean isOnline;

    public MessageListAdapter(Context context, List<MessageList> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MessageViewHolder holder = null;
        View messageView = null;

        MessageList message = messages.get(i);

        if (view == null) {
            holder = new MessageViewHolder();
            messageView = LayoutInflater.from(context).inflate(R.layout.message_item, null);

            holder.callerName = messageView.findViewById(R.id.message_sender_name);
            holder.displayName = messageView.findViewById(R.id.message_display_name);
            holder.timeText = messageView.findViewById(R.id.message_message_date);
            holder.statusIcon = messageView.findViewById(R.id.message_status_icon);
            messageView.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
            messageView = view;
        }

        holder.callerName.setText(message.getCaller());
        // The caller is written into both the sender and the display text.
        holder.displayName.setText(message.getCaller());
        // Keeps the first 10 characters; for a timestamp shaped yyyy-MM-dd HH:mm:ss this leaves
        // yyyy-MM-dd. A shorter string throws.
        String senderDate = message.getAddTime().substring(0, 10);
        holder.timeText.setText(senderDate);
        if (isOnline) {
            holder.statusIcon.setImageResource(R.drawable.online);
        } else {
            holder.statusIcon.setImageResource(R.drawable.offline);
        }

        return messageView;
    }

    class MessageViewHolder {

        TextView callerName, displayName, timeText;

        ImageView statusIcon;
    }
}
