/*
 * Click that ends the picker without a value: runs the cancel callback when one is set, dismisses
 * the dialog, then calls cancel on the result handler.
 */
package com.talromex.view;

import android.view.View;

class DatePickerConfirmOkListener implements View.OnClickListener {
    DatePickerConfirmOkListener(CustomDatePicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.picker.cancelCallback != null) {
            this.picker.cancelCallback.onCancel();
        }
        this.picker.datePickerDialog.dismiss();
        this.picker.resultHandler.cancel();
    }

    final CustomDatePicker picker;
}
