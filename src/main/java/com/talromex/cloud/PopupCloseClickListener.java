/*
 * Click handler that restores the owning activity's window background to full opacity, then
 * dismisses the popup it was given.
 */
package com.talromex.cloud;

import android.view.View;
import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupCloseClickListener implements View.OnClickListener {
    final TipPopupRunnable owner;
    final PopupWindow popupWindow;
    PopupCloseClickListener(final TipPopupRunnable owner,
                            final PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Alpha is restored before dismiss, so the background is opaque again even if no dismiss
        // listener is set.
        WindowUtil.setBackgroundAlpha(1f, owner.activity);
        popupWindow.dismiss();
    }
}
