package com.talromex.cloud.attend;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ChatAudioActivity activity;

    DismissClickListener(ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputDialog.dismiss();
    }
}
