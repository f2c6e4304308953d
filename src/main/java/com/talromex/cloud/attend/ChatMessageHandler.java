package com.talromex.cloud.attend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talromex.entity.ChatDataMessageInfo;
import com.talromex.entity.ChatGroupUserInfo;
import com.talromex.entity.ChatHistoryGroupMessageInfo;
import com.talromex.entity.ChatHistoryMessageInfo;
import com.talromex.entity.ChatMessageInfo;

import java.util.Collections;
import java.util.List;

class ChatMessageHandler extends android.os.Handler {
    final ChatMessageActivity activity;

    ChatMessageHandler(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // There is no default case, so what values other than 0, 2, 3, 5, 6, 7 and 8 are ignored.
        switch (msg.what) {
            case 0:
                String json = (String) msg.obj;
                Gson gson = new Gson();
                ChatMessageInfo messageInfo = gson.fromJson(json, ChatMessageInfo.class);
                ChatDataMessageInfo chatData = messageInfo.data;
                String fkStr = messageInfo.fk;
                // Any tip other than the literal checked here shows a toast and drops the data.
                // For msgType "1", a sender equal to chatId goes to ChatDataPostRunnable and the
                // logged-in user goes to PeerChatDataPostRunnable. Any other sender is ignored.
                if ("发送成功".equals(messageInfo.tip)) {
                    if ("1".equals(chatData.getMsgType())) {
                        if (chatData.getFromUserId().equals(activity.chatId)) {
                            new Handler().postDelayed(new ChatDataPostRunnable(this, chatData), 100);
                        } else if (chatData.getFromUserId().equals(activity.loginUser.getCorphbInfo().getUserId())) {
                            new Handler().postDelayed(new PeerChatDataPostRunnable(this, chatData), 100);
                        }
                    } else if ("2".equals(chatData.getMsgType())) {
                        // Group messages are kept only for the open group (groupId equals chatId).
                        // The user's own messages are shown only when fk is "1". Other members'
                        // messages are shown only if the sender is in groupMembers, so while
                        // groupMembers is null they are dropped.
                        if (chatData.getGroupId().equals(activity.chatId)) {
                            if (chatData.getFromUserId().equals(activity.loginUser.getCorphbInfo().getUserId())) {
                                if ("1".equals(fkStr)) {
                                    new Handler().postDelayed(new GroupChatDataPostRunnable(this, chatData), 100);
                                }
                            } else {
                                if (activity.groupMembers != null) {
                                    for (ChatGroupUserInfo user :
                                            activity.groupMembers) {
                                        if (user.getUserId().equals(chatData.getFromUserId())) {
                                            new Handler().postDelayed(new GroupUserChatDataPostRunnable(this, chatData), 100);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity, "发送失败，不支持该格式", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                String json2 = (String) msg.obj;
                Gson gson2 = new Gson();
                ChatMessageInfo info = gson2.fromJson(json2, ChatMessageInfo.class);
                // A null personMesList leaves the shown chat as it is. Otherwise both messages and
                // the adapter are cleared, so the history replaces the current content. Items are
                // sorted by ChatHistoryMessageInfo's natural order and posted with equal delays in
                // that order, so they are appended in that order.
                if (info.personMesList != null) {
                    activity.messages.clear();
                    activity.messageAdapter.clear();
                    List<ChatHistoryMessageInfo> datas = info.personMesList;
                    Collections.sort(datas);
                    for (ChatHistoryMessageInfo data :
                            datas) {
                        new Handler().postDelayed(new HistoryChatPostRunnable(this, data), 100);
                        activity.messageAdapter.notifyDataSetChanged();
                        // These calls sit inside the loop, so an empty history list leaves the
                        // refresh layout enabled and its state unchanged.
                        activity.srfLayout.setEnabled(false);
                        activity.srfLayout.setRefreshing(false);
                    }
                }
                break;
            case 3:
                String json3 = (String) msg.obj;
                Gson gson3 = new Gson();
                ChatMessageInfo info3 = gson3.fromJson(json3, ChatMessageInfo.class);
                // hostId is updated even when groupMesList is null.
                activity.hostId = info3.groupHostId;
                if (info3.groupMesList != null) {
                    activity.messages.clear();
                    activity.messageAdapter.clear();
                    // Same replace, sort and post flow as case 2, but for group history items
                    // through HistoryGroupPostRunnable.
                    List<ChatHistoryGroupMessageInfo> datas = info3.groupMesList;
                    Collections.sort(datas);
                    for (ChatHistoryGroupMessageInfo data :
                            datas) {
                        new Handler().postDelayed(new HistoryGroupPostRunnable(this, data), 100);
                        activity.messageAdapter.notifyDataSetChanged();
                        activity.srfLayout.setEnabled(false);
                        activity.srfLayout.setRefreshing(false);
                    }
                }
                break;
            case 5:
                // Cases 5 and 6 both just mark the connection as down.
                activity.imConnected = false;
                break;
            case 6:
                activity.imConnected = false;
                break;
            case 7:
                String json5 = (String) msg.obj;
                Gson gson5 = new Gson();
                ChatMessageInfo info5 = gson5.fromJson(json5, ChatMessageInfo.class);
                // Replaces the member list as a whole. A missing groupUserList makes it null, and
                // case 0 then drops other members' group messages.
                activity.groupMembers = info5.groupUserList;
                break;
            case 8:
                String json8 = (String) msg.obj;
                activity.showRemovedDialog();
                break;
        }
    }
}
