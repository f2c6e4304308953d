/*
 * Starts ChatAudioActivity from the audio conference fragment and hands it the current conference
 * number taken from Global. It then dismisses the dialog that held the button.
 */
package com.talromex.cloud.attend;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talromex.global.Global;

class ChatAudioStartClickListener implements View.OnClickListener {
    final AudioConferenceFragment audioFragment;
    final Dialog dialog;

    ChatAudioStartClickListener(AudioConferenceFragment audioFragment, Dialog dialog) {
        this.audioFragment = audioFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the fragment's context, so the fragment must still be attached when the click
        // arrives.
        Intent intent = new Intent(audioFragment.getContext(), ChatAudioActivity.class);
        intent.putExtra("conferenceNo", Global.getGlobal().getConferenceNo());
        audioFragment.startActivity(intent);
        dialog.dismiss();
    }
}
