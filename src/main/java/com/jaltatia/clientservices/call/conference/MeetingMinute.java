/*
 * Holds one editable meeting-minute entry: its text, its MeetingMinuteType and whether it is
 * marked personal, with plain accessors and a readable toString.
 */
package com.jaltatia.clientservices.call.conference;

public class MeetingMinute
{
    private boolean mPersonal;
    private String mText;
    private MeetingMinuteType mType;

    public MeetingMinute(String text, MeetingMinuteType type, boolean asPersonal)
    {
        this.mText = text;
        this.mType = type;
        this.mPersonal = asPersonal;
    }

    public String getText()
    {
        return this.mText;
    }

    public MeetingMinuteType getType()
    {
        return this.mType;
    }

    public boolean isPersonal()
    {
        return this.mPersonal;
    }

    public void setAsPersonal(boolean isPersonal)
    {
        this.mPersonal = isPersonal;
    }

    public void setText(String text)
    {
        this.mText = text;
    }

    public void setType(MeetingMinuteType minuteType)
    {
        this.mType = minuteType;
    }

    /**
     * For a personal NOTE with text hi this gives MeetingMinute {NOTE personal text="hi"}; a
     * non-personal entry omits " personal", and a null type or text prints as null.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder(128);
        sb.append("MeetingMinute {");
        sb.append(this.mType);
        if (this.mPersonal) {
            sb.append(" personal");
        }
        sb.append(" text=\"").append(this.mText).append('"').append('}');

        return sb.toString();
    }
}
