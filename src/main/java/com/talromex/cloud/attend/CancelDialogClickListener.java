/*
 * Click handler that dismisses the dialog passed to its constructor and leaves the state of the
 * audio conference fragment as it was.
 */
package com.talromex.cloud.attend;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final AudioConferenceFragment audioFragment;
    final Dialog dialog;

    CancelDialogClickListener(AudioConferenceFragment audioFragment, Dialog dialog) {
        this.audioFragment = audioFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
