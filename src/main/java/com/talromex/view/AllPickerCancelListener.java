/*
 * Reacts to the date-time picker dialog being cancelled by calling cancel on the picker's result
 * handler; the selected calendar is left untouched.
 */
package com.talromex.view;

import android.content.DialogInterface;

class AllPickerCancelListener implements DialogInterface.OnCancelListener {
    AllPickerCancelListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.picker.resultHandler.cancel();
    }

    final CustomDateALLPicker picker;
}
