/*
 * When the fourth-style option in the first-number dialog is tapped, it stores ownerId "4" and
 * copies the option's label into tvExtNumberFirst. It then asks the fragment to update its save
 * state and closes the dialog.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

class ExtNumber4ClickListener implements View.OnClickListener {
    final ExtSettingAllFragment fragment;
    final TextView option;

    ExtNumber4ClickListener(ExtSettingAllFragment fragment, TextView option) {
        this.fragment = fragment;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        fragment.ownerId = "4";
        fragment.tvExtNumberFirst.setText(option.getText().toString());
        fragment.updateSaveState();
        fragment.numberFirstDialog.dismiss();
    }
}
