/*
 * Plain holder for one chat message with sender and receiver ids and nicknames, an optional group
 * id and name, the message type, the text and a timestamp. Every field is a public String with a
 * matching getter and setter.
 */
package com.talromex.entity;

public class ChatDataMessageInfo {
    public String groupName;
    public String msgType;
    public String fromNickName;
    public String fromUserId;
    public String groupId;
    public String context;
    public String toNickName;
    public String toUserId;
    /**
     * Kept as text. No parsing or format check happens here.
     */
    public String timestamp;

    /**
     * Arguments are all Strings, so a swapped pair, such as fromUserId and toUserId, compiles
     * without error. Callers must pass them in exactly the order the parameters are listed.
     */
    public ChatDataMessageInfo(String groupName, String msgType, String fromNickName, String fromUserId, String groupId, String context, String toNickName, String toUserId, String timestamp) {
        this.groupName = groupName;
        this.msgType = msgType;
        this.fromNickName = fromNickName;
        this.fromUserId = fromUserId;
        this.groupId = groupId;
        this.context = context;
        this.toNickName = toNickName;
        this.toUserId = toUserId;
        this.timestamp = timestamp;
    }

    public String getContext() {
        return context;
    }

    /**
     * Returns the fromNickName field.
     */
    public String getFormNickName() {
        return fromNickName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Writes the fromNickName field.
     */
    public void setFormNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
