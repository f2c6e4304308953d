package com.talromex.entity;

/** 聊天服务回复 ChatMessageInfo 里的列表项（未读消息 / 在线用户），代码中没有读它的字段。 */
public class ChatUserUnReadInfo {
}
