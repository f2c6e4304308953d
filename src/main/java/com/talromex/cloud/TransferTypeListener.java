package com.talromex.cloud;

import android.view.View;
import android.widget.TextView;

import com.talromex.util.ListPickerDialog;

/**
 * 选择转接方式（顺振/同振）
 */
class TransferTypeListener implements ListPickerDialog.OnOptionSelectedListener {
    /**
     * Only textView is used in this listener.
     */
    final ExtensionTransActivity activity;

    final TextView textView;

    TransferTypeListener(ExtensionTransActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    /**
     * The picked text is shown exactly as listed; the clicked view is not used.
     */
    @Override
    public void onOptionSelected(View view, String item) {
        textView.setText(item);
    }
}
