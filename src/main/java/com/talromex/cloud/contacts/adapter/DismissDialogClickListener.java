/*
 * Click handler that only dismisses the Dialog it was given; it sends no request and changes no
 * adapter state.
 */
package com.talromex.cloud.contacts.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PinyinAdapter adapter;
    final Dialog dialog;

    DismissDialogClickListener(final PinyinAdapter adapter, final Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
