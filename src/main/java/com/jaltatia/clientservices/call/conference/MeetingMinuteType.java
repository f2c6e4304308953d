/*
 * Kinds of entry that a MeetingMinute can be tagged as.
 */
package com.jaltatia.clientservices.call.conference;

public enum MeetingMinuteType
{
    NOTE,

    ACTION_ITEM,

    KEYWORD,

    QUESTION
}
