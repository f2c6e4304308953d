package com.talromex.entity;

import android.support.annotation.NonNull;

import com.talromex.util.DateUtil;

/** 群聊的一条历史消息。 */
public class ChatHistoryGroupMessageInfo implements Comparable<ChatHistoryGroupMessageInfo> {
    public String userId;
    public String userName;
    public String message;
    public String time;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    /** 按时间先后。 */
    @Override
    public int compareTo(@NonNull ChatHistoryGroupMessageInfo o) {
        return DateUtil.toTimeValue(time) - DateUtil.toTimeValue(o.time);
    }
}
