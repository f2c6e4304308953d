/*
 * Minute-column callback: parses the scrolled value and sets it as the selected calendar's minute;
 * it rebuilds no other column and sends no change notification.
 */
package com.talromex.view;

import java.util.Calendar;

class AllPickerMinuteListener implements DatePickerView.ScrollValueListener {
    AllPickerMinuteListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedHour = Integer.parseInt(s);
        this.picker.selectedCalendar.set(Calendar.MINUTE, this.picker.selectedHour);
    }

    final CustomDateALLPicker picker;
}
