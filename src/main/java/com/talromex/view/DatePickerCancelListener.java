/*
 * On dialog cancel, calls cancel on the date picker's result handler; the selected calendar is
 * left as it is.
 */
package com.talromex.view;

import android.content.DialogInterface;

class DatePickerCancelListener implements DialogInterface.OnCancelListener {
    DatePickerCancelListener(CustomDatePicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.picker.resultHandler.cancel();
    }

    final CustomDatePicker picker;
}
