package com.talromex.cloud;

import android.view.View;
import android.widget.TextView;

import com.talromex.util.ListPickerDialog;

/**
 * 选择外呼显示（总机号/分机号）
 */
class OutCallShowListener implements ListPickerDialog.OnOptionSelectedListener {
    final ExtensionTransActivity activity;

    final TextView textView;

    OutCallShowListener(ExtensionTransActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onOptionSelected(View view, String item) {
        textView.setText(item);
    }
}
