/*
 * Plain holder for one conversation row: the other user's id and name, the last message and its
 * sender name, plus an optional time and unread count. Everything is a String, and each field is
 * both public and reachable through a getter or setter.
 */
package com.talromex.entity;

public class ChatAllTalkInfo {
    public String userId;
    public String lastMsgName;
    public String userName;
    public String lastMsg;
    public String time;
    /**
     * Stored as text, so callers must parse it before any arithmetic.
     */
    public String noread;

    /**
     * time and noread stay null after this constructor until their setters are called.
     */
    public ChatAllTalkInfo(String userId, String lastMsgName, String userName, String lastMsg) {
        this.userId = userId;
        this.lastMsgName = lastMsgName;
        this.userName = userName;
        this.lastMsg = lastMsg;
    }

    /**
     * Sets all six fields in declaration order.
     */
    public ChatAllTalkInfo(String userId, String lastMsgName, String userName, String lastMsg, String time, String noread) {
        this.userId = userId;
        this.lastMsgName = lastMsgName;
        this.userName = userName;
        this.lastMsg = lastMsg;
        this.time = time;
        this.noread = noread;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastMsgName() {
        return lastMsgName;
    }

    public String getNoread() {
        return noread;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgName(String lastMsgName) {
        this.lastMsgName = lastMsgName;
    }

    public void setNoread(String noread) {
        this.noread = noread;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
