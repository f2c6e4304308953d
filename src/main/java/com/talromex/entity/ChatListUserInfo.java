/*
 * Holds one row of the chat list: the display name, last message and time, unread count, group id,
 * chat type and allTime. Rows are sorted newest first through compareTo, which turns both allTime
 * strings into numbers with DateUtil.toTimeValue.
 */
package com.talromex.entity;

import android.support.annotation.NonNull;

import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;

public class ChatListUserInfo implements Comparable<ChatListUserInfo> {
    public String userName;
    public String lastTime;
    public String lastWord;
    public String noread;
    public String groupId;
    public String chatType;
    /**
     * The sort key used by compareTo. Rows built with the 3-, 4-, 5- or 6-argument constructors
     * leave it null.
     */
    public String allTime;

    public ChatListUserInfo(String userName, String lastTime, String lastWord, String noread, String groupId) {
        this.userName = userName;
        this.lastTime = lastTime;
        this.lastWord = lastWord;
        this.noread = noread;
        this.groupId = groupId;
    }

    /**
     * Leaves lastTime, lastWord, chatType and allTime null.
     */
    public ChatListUserInfo(String userName, String noread, String groupId) {
        this.userName = userName;
        this.noread = noread;
        this.groupId = groupId;
    }

    public ChatListUserInfo(String userName, String lastTime, String lastWord, String noread, String groupId, String chatType) {
        this.userName = userName;
        this.lastTime = lastTime;
        this.lastWord = lastWord;
        this.noread = noread;
        this.groupId = groupId;
        this.chatType = chatType;
    }

    /**
     * Like the three-argument form, but it also sets chatType.
     */
    public ChatListUserInfo(String userName, String noread, String groupId, String chatType) {
        this.userName = userName;
        this.noread = noread;
        this.groupId = groupId;
        this.chatType = chatType;
    }

    /**
     * The only constructor that sets allTime, so it is the only one that gives compareTo a
     * non-null key without a later setAllTime call.
     */
    public ChatListUserInfo(String userName, String lastTime, String lastWord, String noread, String groupId, String chatType, String allTime) {
        this.userName = userName;
        this.lastTime = lastTime;
        this.lastWord = lastWord;
        this.noread = noread;
        this.groupId = groupId;
        this.chatType = chatType;
        this.allTime = allTime;
    }

    public String getAllTime() {
        return allTime;
    }

    public String getChatType() {
        return chatType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLastWord() {
        return lastWord;
    }

    public String getNoread() {
        return noread;
    }

    public String getUserName() {
        return userName;
    }


    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastWord(String lastWord) {
        this.lastWord = lastWord;
    }

    public void setNoread(String noread) {
        this.noread = noread;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // Sorts by allTime, newest first
    @Override
    public int compareTo(@NonNull ChatListUserInfo o) {
        // Sends both converted values to LogUtil.log under the tag "test" on every comparison.
        // Each side is therefore converted twice per call.
        LogUtil.log("test","TTTT: "+DateUtil.toTimeValue(allTime)+"  BBBB: "+DateUtil.toTimeValue(o.allTime));
        // Subtracts this row's value from the other row's. For example, with this at 100 and o at
        // 200 the result is 100, which is positive, so this row sorts after o and the larger value
        // comes first.
        return DateUtil.toTimeValue(o.allTime)-DateUtil.toTimeValue(allTime);
    }
}
