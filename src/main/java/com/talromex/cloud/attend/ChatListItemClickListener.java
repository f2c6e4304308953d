/*
 * Opens ChatMessageActivity for the tapped row, passing the name, id and chat type of the userList
 * entry at that position, then finishes the list screen.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChatListItemClickListener implements AdapterView.OnItemClickListener {
  final ChatListedActivity activity;

  ChatListItemClickListener(ChatListedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes userList directly, which works because ChatListedHandler builds the adapter
    // from that same sorted list.
    Intent intent = new Intent(activity, ChatMessageActivity.class);
    intent.putExtra("UserName", activity.userList.get(position).getUserName());
    intent.putExtra("UserId", activity.userList.get(position).getGroupId());
    intent.putExtra("UserType", activity.userList.get(position).getChatType());
    activity.startActivity(intent);
    activity.finish();
  }
}
