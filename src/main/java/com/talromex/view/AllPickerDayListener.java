/*
 * Day-column callback: stores the parsed day in the picker and its calendar, rebuilds the hour
 * column, then reports the change through onDateChanged.
 */
package com.talromex.view;

import java.util.Calendar;

class AllPickerDayListener implements DatePickerView.ScrollValueListener {
    AllPickerDayListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedDay = Integer.parseInt(s);
        this.picker.selectedCalendar.set(Calendar.DAY_OF_MONTH, this.picker.selectedDay);
        this.picker.updateHourList();
        this.picker.onDateChanged();
    }

    final CustomDateALLPicker picker;
}
