/*
 * Click listener that only dismisses the picker dialog, without calling the result handler or
 * reading the selection.
 */
package com.talromex.view;

import android.view.View;

class AllPickerDismissListener implements View.OnClickListener {
    AllPickerDismissListener(CustomDateALLPicker parentFragment) {
        this.picker = parentFragment;
    }

    @Override
    public void onClick(View view) {
        this.picker.datePickerDialog.dismiss();
    }

    final CustomDateALLPicker picker;
}
