/*
 * Closes the popup first and then shows the audio fragment's progress dialog, so the progress
 * indicator appears only once the popup is gone.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final AudioConferenceFragment audioFragment;
    final PopupWindow popup;

    PopupDismissClickListener(AudioConferenceFragment audioFragment, PopupWindow popup) {
        this.audioFragment = audioFragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        audioFragment.progressDialog.show();
    }
}
