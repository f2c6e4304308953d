/*
 * One message record: serial id, caller and called numbers, called name, called entity name, read
 * flag, channel, voice text, voice file and send time. All ten fields are public and also
 * reachable through getters and setters. The only constructor takes every field, so no instance
 * can be created empty. Because the class implements Serializable and holds only Strings and ints,
 * the whole record can be written out as it is.
 */
package com.talromex.entity;

import java.io.Serializable;

public class MessageList implements Serializable {

    /**
     * 消息流水号
     */
    public String serialId;
    /**
     * 主叫号码
     */
    public String caller;
    /**
     * 被叫号码
     */
    public String called;
    /**
     * 被叫姓名
     */
    public String calledName;
    /**
     * 被叫单位名称
     */
    public String calledEntName;
    /**
     * 是否已读标记
     */
    public int isRead;
    /**
     * 消息渠道
     */
    public int channel;
    /**
     * 语音文本
     */
    public String voiceText;
    /**
     * 语音文件
     */
    public String voiceFile;
    /**
     * 发送时间
     */
    public String addTime;

    public String getAddTime() {
        return addTime;
    }

    /**
     * Reads the calledEntName field, even though the method name is getCallEntName. Code looking
     * for getCalledEntName will not find it.
     */
    public String getCallEntName() {
        return calledEntName;
    }

    public String getCalled() {
        return called;
    }

    public String getCalledName() {
        return calledName;

    }

    public String getCaller() {
        return caller;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Returns the int flag as stored. The class does not convert it to a boolean.
     */
    public int getIsRead() {
        return isRead;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Writes calledEntName and pairs with getCallEntName. Both accessor names omit the "ed" found
     * in the field name.
     */
    public void setCallEntName(String calledEntName) {
        this.calledEntName = calledEntName;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public void setCalledName(String calledName) {
        this.calledName = calledName;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    /**
     * Arguments go in this exact order: serialId, caller, called, calledName, calledEntName,
     * isRead, channel, voiceText, voiceFile, addTime. Swapping two adjacent Strings or the two
     * ints still compiles, which silently mislabels the data.
     */
    public MessageList(String serialId, String caller, String called, String calledName, String calledEntName, int isRead, int channel, String voiceText, String voiceFile, String addTime) {
        this.serialId = serialId;
        this.caller = caller;
        this.called = called;
        this.calledName = calledName;
        this.calledEntName = calledEntName;
        this.isRead = isRead;
        this.channel = channel;
        this.voiceText = voiceText;
        this.voiceFile = voiceFile;
        this.addTime = addTime;
    }


}
