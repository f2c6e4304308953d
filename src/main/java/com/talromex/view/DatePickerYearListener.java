/*
 * Year-column callback for the date picker: stores the parsed year and sets it on the selected
 * calendar, without rebuilding other columns.
 */
package com.talromex.view;

import java.util.Calendar;

class DatePickerYearListener implements DatePickerView.ScrollValueListener {
    DatePickerYearListener(CustomDatePicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedYear = Integer.parseInt(s);
        this.picker.selectedCalendar.set(Calendar.YEAR, this.picker.selectedYear);
    }

    final CustomDatePicker picker;
}
