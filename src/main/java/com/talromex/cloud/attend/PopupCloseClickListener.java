/*
 * Click handler that closes the popup window it was built with and leaves the video chat activity
 * running.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseClickListener implements View.OnClickListener {
    final ChatVideoActivity activity;
    final PopupWindow popup;

    PopupCloseClickListener(ChatVideoActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
