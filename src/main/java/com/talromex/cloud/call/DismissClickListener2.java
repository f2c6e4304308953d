package com.talromex.cloud.call;

import android.view.View;

/**
 * Only dismisses the dialer's call-options dialog.
 */
class DismissClickListener2 implements View.OnClickListener {
    final CallFragment dialer;
    DismissClickListener2(CallFragment dialer) {
        this.dialer = dialer;
    }
    public void onClick(View v) {
        dialer.callOptionsDialog.dismiss();
    }
}
