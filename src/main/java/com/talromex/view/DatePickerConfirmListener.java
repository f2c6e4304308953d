/*
 * Confirm click: passes the date picker's selected time to its result handler as text, then
 * dismisses the dialog.
 */
package com.talromex.view;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DatePickerConfirmListener implements View.OnClickListener {
    DatePickerConfirmListener(CustomDatePicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onClick(View view) {
        // The fixed locale keeps the pattern's output the same on any device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.picker.resultHandler.handle(simpleDateFormat.format(this.picker.selectedCalendar.getTime()));
        this.picker.datePickerDialog.dismiss();
    }

    final CustomDatePicker picker;
}
