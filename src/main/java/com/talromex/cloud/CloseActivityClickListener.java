/*
 * Closes the owning CustomGroupActivity when the bound view is clicked.
 */
package com.talromex.cloud;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final CustomGroupActivity activity;

    CloseActivityClickListener(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
