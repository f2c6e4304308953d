/*
 * Plain holder for one stored chat message: sender id, text, time and the told field, all public
 * Strings. It also implements Comparable for use in sorting.
 */
package com.talromex.entity;

import android.support.annotation.NonNull;

public class ChatHistoryMessageInfo implements Comparable<ChatHistoryMessageInfo> {
    public String fromId;
    public String message;
    public String time;
    public String told;

    public String getFromId() {
        return fromId;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getTold() {
        return told;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTold(String told) {
        this.told = told;
    }

    /**
     * The result does not depend on o or on any field of either message.
     */
    @Override
    public int compareTo(@NonNull ChatHistoryMessageInfo o) {
        // Every message is treated as ordering before the other one
        return -1;
    }
}
