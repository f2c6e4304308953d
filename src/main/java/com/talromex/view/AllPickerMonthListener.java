/*
 * Month-column callback: converts the shown 1–12 month to Calendar's 0-based month, moves the
 * calendar, rebuilds the day column and reports the change.
 */
package com.talromex.view;

import java.util.Calendar;

class AllPickerMonthListener implements DatePickerView.ScrollValueListener {
    AllPickerMonthListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedMonth = Integer.parseInt(s) - 1;
        // Day is reset first, or day 31 set into April would roll over to May 1.
        this.picker.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.picker.selectedCalendar.set(Calendar.MONTH, this.picker.selectedMonth);
        this.picker.updateDayList();
        this.picker.onDateChanged();
    }

    final CustomDateALLPicker picker;
}
