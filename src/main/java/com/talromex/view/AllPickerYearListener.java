/*
 * Year-column callback: stores the parsed year, sets it on the selected calendar, rebuilds the
 * month column and reports the change through onDateChanged.
 */
package com.talromex.view;

import java.util.Calendar;

class AllPickerYearListener implements DatePickerView.ScrollValueListener {
    AllPickerYearListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onValueSelected(String s) {
        this.picker.selectedYear = Integer.parseInt(s);
        this.picker.selectedCalendar.set(Calendar.YEAR, this.picker.selectedYear);
        this.picker.updateMonthList();
        this.picker.onDateChanged();
    }

    final CustomDateALLPicker picker;
}
