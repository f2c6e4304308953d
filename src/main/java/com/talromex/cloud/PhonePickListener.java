package com.talromex.cloud;

import android.view.View;
import android.widget.TextView;

import com.talromex.util.ListPickerDialog;

/**
 * 选择转接电话：已被另一个转接电话选用的号码不取
 */
class PhonePickListener implements ListPickerDialog.OnOptionSelectedListener {
    final ExtensionTransActivity activity;

    final String title;

    final TextView textView;

    PhonePickListener(ExtensionTransActivity activity, String title, TextView textView) {
        this.activity = activity;
        this.title = title;
        this.textView = textView;
    }

    @Override
    public void onOptionSelected(View view, String item) {
        if (activity.isNumberUnused(title, item)) {
            textView.setText(item);
        }
    }
}
