/*
 * Applies network results to ChatAddSettingActivity on the handler's thread. Message 0 parses the
 * member JSON with Gson, appends the members to allMembers with the host first, and attaches a new
 * ChatGroupMemberAdapter. Message 1, on the exact success text, clears allMembers and re-requests
 * the members; that reply returns as message 0 and rebuilds the list.
 */
package com.talromex.cloud.attend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talromex.adapter.ChatGroupMemberAdapter;
import com.talromex.entity.ChatGroupUserInfo;
import com.talromex.entity.ChatMessageInfo;
import com.talromex.http.RequestSender;

class GroupMemberHandler extends Handler {

  final ChatAddSettingActivity activity;

  GroupMemberHandler(ChatAddSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        String json = (String) msg.obj;
        Gson gson = new Gson();
        ChatMessageInfo info = gson.fromJson(json, ChatMessageInfo.class);
        activity.groupUserList = info.groupUserList;
        // A null member list leaves the current adapter in place.
        if (activity.groupUserList != null) {
          for (ChatGroupUserInfo _user : activity.groupUserList) {
            // The host goes to index 0 in both branches, so members A, H, B with host H give H, A,
            // B. allMembers is appended to rather than replaced, so it must be emptied before each
            // reload.
            if (activity.groupHostId.equals(_user.getUserId())) {
              _user.setHost(true);
              activity.hostUserId = _user.getUserId();
              if (activity.allMembers.size() > 0) {
                activity.allMembers.add(0, _user);
              } else {
                activity.allMembers.add(_user);
              }
            } else {
              activity.allMembers.add(_user);
            }
          }
          activity.adapter = new ChatGroupMemberAdapter(activity, activity.allMembers,
              activity.hostUserId);
          activity.lvChatadd.setAdapter(activity.adapter);
          activity.adapter.notifyDataSetChanged();
        }

        break;
      case 1:
        String message = (String) msg.obj;
        // Any other reply text is ignored, with no toast.
        if ("踢人成功".equals(message)) {
          activity.allMembers.clear();
          Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
          RequestSender.sendThreaded("getAllMember",
              activity.loginUser.getCorphbInfo().getUserId(), activity.groupId);
        }

        break;
    }
  }
}
