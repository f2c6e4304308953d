/*
 * Closes its popup when the attached view is tapped.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener2 implements View.OnClickListener {
    final ChatVideoActivity activity;
    final PopupWindow popupWindow;

    PopupDismissClickListener2(ChatVideoActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        // Dismissing the popup also calls any OnDismissListener set on it.
        popupWindow.dismiss();
    }
}
