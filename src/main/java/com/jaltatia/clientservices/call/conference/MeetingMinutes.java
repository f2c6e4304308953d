/*
 * Contract for a collection of meeting minutes that callers add, update, remove and read as a
 * DataSet, with listeners for service availability.
 */
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.common.DataSet;

public abstract interface MeetingMinutes
{
    public abstract void addListener(MeetingMinutesListener listener);

    public abstract void addMinute(MeetingMinute minute);

    public abstract DataSet<MeetingMinute> getMinutes();

    public abstract void removeListener(MeetingMinutesListener listener);

    public abstract void removeMinute(MeetingMinute minute);

    public abstract void updateMinute(MeetingMinute minute);
}
