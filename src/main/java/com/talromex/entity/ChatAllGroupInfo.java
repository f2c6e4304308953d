package com.talromex.entity;

/** 聊天群列表的一项。 */
public class ChatAllGroupInfo {
    public String groupId;
    public String groupName;
    public String lastMsg;
    public String time;
    public String noread;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getTime() {
        return time;
    }

    public String getNoread() {
        return noread;
    }
}
