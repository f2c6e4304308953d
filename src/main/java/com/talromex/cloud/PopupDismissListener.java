/*
 * When the popup closes, sets the owning activity's window background alpha back to fully opaque.
 */
package com.talromex.cloud;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TipPopupRunnable owner;
    PopupDismissListener(final TipPopupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowUtil.setBackgroundAlpha(1f, owner.activity);
    }
}
