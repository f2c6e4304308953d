/*
 * Binds conversation summaries to chat-list rows that show the name initial, name, last time, last
 * message and an unread badge. Rows are reused through a ChatListHolder kept in the view tag, and
 * each bind wraps the badge target in a new BadgeView.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.talromex.entity.ChatListUserInfo;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private Context context;
    private List<ChatListUserInfo> chatList;

    /**
     * Holds only the badge of the most recently bound row, because every getView call overwrites
     * it.
     */
    private BadgeView badgeView;

    public ChatListAdapter(Context context, List<ChatListUserInfo> userInfos) {
        this.context = context;
        this.chatList = userInfos;
    }

    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatListUserInfo info = chatList.get(position);

        ChatListHolder chatListHolder = null;
        // Lookups run only when a new row is inflated; a recycled row returns its holder from the
        // tag.
        if (null == convertView){
            chatListHolder = new ChatListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat, null);

            chatListHolder.initialText = (TextView) convertView.findViewById(R.id.tv_initial);
            chatListHolder.nameText = (TextView) convertView.findViewById(R.id.tv_username);
            chatListHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            chatListHolder.lastWordText = (TextView) convertView.findViewById(R.id.tv_lastword);
            chatListHolder.badgeTarget = (TextView) convertView.findViewById(R.id.tv_badge_target);
            convertView.setTag(chatListHolder);
        }else{
            chatListHolder = (ChatListHolder) convertView.getTag();
        }

        // The BadgeView attaches itself to badgeTarget and is centred on it.
        badgeView = new BadgeView(context);
        badgeView.setTargetView(chatListHolder.badgeTarget);
        badgeView.setBadgeGravity(Gravity.CENTER);
        // An empty unread value skips the badge count. Any other value, null included, must parse
        // as a decimal integer, or parseInt throws NumberFormatException.
        if (!"".equals(info.getNoread())){
            int badge = Integer.parseInt(info.getNoread());
            badgeView.setBadgeCount(badge);
        }
        // An empty string leaves these views untouched; a non-empty name also supplies its first
        // character as the initial.
        if (!"".equals(info.getUserName())){
            chatListHolder.initialText.setText(info.getUserName().substring(0, 1));
            chatListHolder.nameText.setText(info.getUserName());
        }
        if (!"".equals(info.getLastTime())){
            chatListHolder.timeText.setText(info.getLastTime());
        }
        if (!"".equals(info.lastWord)){
            chatListHolder.lastWordText.setText(info.getLastWord());
        }

        return convertView;
    }

    private class ChatListHolder{
        private TextView initialText;
        private TextView nameText;
        private TextView timeText;
        private TextView lastWordText;
        private TextView badgeTarget;
    }
}
