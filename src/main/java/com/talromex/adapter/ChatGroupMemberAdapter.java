/*
 * Shows the members of a chat group as rows with the name, its first character as an initial
 * badge, and a host marker. Each call inflates a fresh row and ignores convertView, so host
 * styling set for one member never carries over to another row.
 */
package com.talromex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talromex.entity.ChatGroupUserInfo;

import java.util.List;

public class ChatGroupMemberAdapter extends BaseAdapter {
    private Context context;
    private List<ChatGroupUserInfo> members;
    private String groupKey;
    private boolean highlightHost = true;

    public ChatGroupMemberAdapter(Context context, List<ChatGroupUserInfo> members, String groupKey) {
        this.context = context;
        this.members = members;
        this.groupKey = groupKey;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatGroupUserInfo info = members.get(position);
        ChatGroupMemberHolder viewHolder = new ChatGroupMemberHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatgroup_user, null);
        viewHolder.nameText = (TextView) view.findViewById(R.id.tv_username);
        viewHolder.initialText = (TextView) view.findViewById(R.id.tv_defaulthead);
        viewHolder.hostIcon = (TextView) view.findViewById(R.id.tv_host);
        viewHolder.nameText.setText(info.getUserName());
        // The name must be non-empty, because substring(0, 1) throws on an empty string.
        viewHolder.initialText.setText(info.getUserName().substring(0, 1));
        // Host rows show the host marker and an orange name; other rows keep the layout defaults.
        if (info.isHost()) {
            viewHolder.hostIcon.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.orrange_color));
        }

        return view;
    }

    class ChatGroupMemberHolder {
        TextView nameText;
        TextView initialText;
        TextView hostIcon;
    }
}
