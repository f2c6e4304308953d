/*
 * Hour-column callback: stores the parsed hour, sets it as HOUR_OF_DAY (24-hour scale) on the
 * calendar, and rebuilds the minute column, without calling onDateChanged.
 */
package com.talromex.view;

import java.util.Calendar;

class AllPickerHourListener implements DatePickerView.ScrollValueListener {
    AllPickerHourListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedHour = Integer.parseInt(s);
        this.picker.selectedCalendar.set(Calendar.HOUR_OF_DAY, this.picker.selectedHour);
        this.picker.updateMinuteList();
    }

    final CustomDateALLPicker picker;
}
