/*
 * Main-thread handler that fills ChatListedActivity's chat list from request results. what 0 and 1
 * carry JSON for personal and group conversations; each is parsed with Gson, turned into
 * ChatListUserInfo rows typed "1" or "2", appended to userList, sorted and shown through a new
 * adapter. what 2 clears userList and reloads, 4 and 5 set imConnected false, and 6 shows the
 * removed-group dialog.
 */
package com.talromex.cloud.attend;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.talromex.adapter.ChatListAdapter;
import com.talromex.entity.ChatAllGroupInfo;
import com.talromex.entity.ChatAllTalkInfo;
import com.talromex.entity.ChatListUserInfo;
import com.talromex.entity.ChatMessageInfo;

import java.util.Collections;
import java.util.Iterator;

class ChatListedHandler extends Handler {
  final ChatListedActivity activity;

  ChatListedHandler(ChatListedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch(msg.what) {
      case 0:
        String strResult = (String)msg.obj;
        ChatMessageInfo info = new Gson().fromJson(strResult, ChatMessageInfo.class);
        activity.talkList = info.personList;
        Iterator<ChatAllTalkInfo> iterator = activity.talkList.iterator();
        // Runs once: after the inner loop drains the iterator, the block sorts, rebinds and
        // returns.
        while(true) {
          while(iterator.hasNext()) {
            ChatAllTalkInfo talkInfo = iterator.next();
            String time;
            if(talkInfo.getTime() != null) {
              // Keeps the time from its first space on, e.g. "A 12:30" gives " 12:30" with the
              // space; a time with no space makes indexOf return -1 and substring throw.
              time = talkInfo.getTime().substring(talkInfo.getTime().indexOf(" "), talkInfo.getTime().length());
            } else {
              time = null;
            }
            activity.chatUserInfo = new ChatListUserInfo(talkInfo.getUserName(), time, talkInfo.getLastMsg(), talkInfo.getNoread(), talkInfo.getUserId(), "1", talkInfo.getTime());
            activity.userList.add(activity.chatUserInfo);
          }

          // Both message kinds append to the same userList, so this sort merges personal and group
          // rows into one order.
          Collections.sort(activity.userList);
          activity.adapter = new ChatListAdapter(activity, activity.userList);
          activity.lvChatlist.setAdapter(activity.adapter);
          activity.adapter.notifyDataSetChanged();
          return;
        }
      case 1:
        String strResultGroup = (String)msg.obj;
        ChatMessageInfo infoGroup = new Gson().fromJson(strResultGroup, ChatMessageInfo.class);
        activity.groupList = infoGroup.groupList;
        Iterator<ChatAllGroupInfo> iteratorGroup = activity.groupList.iterator();
        while(true) {
          while(iteratorGroup.hasNext()) {
            ChatAllGroupInfo groupInfo = iteratorGroup.next();
            String time;
            if(groupInfo.getTime() != null){
              time = groupInfo.getTime().substring(groupInfo.getTime().indexOf(" "), groupInfo.getTime().length());
            } else {
              time = null;
            }
            activity.chatUserInfo = new ChatListUserInfo(groupInfo.getGroupName(), time, groupInfo.getLastMsg(), groupInfo.getNoread(), groupInfo.getGroupId(), "2", groupInfo.getTime());
            activity.userList.add(activity.chatUserInfo);
          }
          Collections.sort(activity.userList);
          activity.adapter = new ChatListAdapter(activity, activity.userList);
          activity.lvChatlist.setAdapter(activity.adapter);
          activity.adapter.notifyDataSetChanged();
          return;
        }
      case 2:
        // Clearing first stops the following 0 and 1 results from stacking onto the old rows.
        activity.userList.clear();
        activity.loadChatList();
        break;
      case 4:
          activity.imConnected = false;
          break;
      case 5:
          activity.imConnected = false;
          break;
      case 6:
          String groupId = (String) msg.obj;
          if(groupId != null) {
              activity.selectedGroupId = groupId.substring(groupId.indexOf("\u7fa4") + 1, groupId.length());
          }
          activity.showRemovedDialog(activity.selectedGroupId);
          break;
      default:
        break;
    }
  }
}
