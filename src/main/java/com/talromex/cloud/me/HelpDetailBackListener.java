package com.talromex.cloud.me;

import android.view.View;

class HelpDetailBackListener implements View.OnClickListener {
    final HelpDetailActivity activity;

    HelpDetailBackListener(HelpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
