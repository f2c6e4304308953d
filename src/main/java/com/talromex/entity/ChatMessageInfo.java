/*
 * Container for one chat message: a command, a status, ids and text fields, and one list for each
 * kind of payload, such as groups, group members, unread counts, conversations, message history
 * and online users. The fields are public with no methods, and a list stays null unless the
 * message fills it.
 */
package com.talromex.entity;

import java.util.List;

public class ChatMessageInfo {
    public String command;
    public String status;
    public String msgId;
    public String groupId;
    public String groupHostId;
    public String fk;
    public String tip;
    public String tls;
    public List<ChatAllGroupInfo> groupList;
    public List<ChatGroupUserInfo> groupUserList;
    public List<ChatUserUnReadInfo> noReadMesList;
    public List<ChatAllTalkInfo> personList;
    public List<ChatHistoryMessageInfo> personMesList;
    public List<ChatHistoryGroupMessageInfo> groupMesList;
    public List<ChatQureyOnlineUserInfo> userList;
    public ChatDataMessageInfo data;
}
