/*
 * Month-column callback for the date picker: converts the shown 1–12 month to Calendar's 0-based
 * month and sets it, after resetting the day to 1 so a day like 31 cannot spill into the next
 * month.
 */
package com.talromex.view;

import java.util.Calendar;

class DatePickerMonthListener implements DatePickerView.ScrollValueListener {
    DatePickerMonthListener(CustomDatePicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedMonth = Integer.parseInt(s) - 1;
        this.picker.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.picker.selectedCalendar.set(Calendar.MONTH, this.picker.selectedMonth);
    }

    final CustomDatePicker picker;
}
