package com.talromex.cloud;

import android.view.View;

class ConvenerBackClickListener implements View.OnClickListener {
    final ConvenerContactActivity activity;

    ConvenerBackClickListener(ConvenerContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
