/*
 * A click handler that dismisses the given PopupWindow and then starts sharing through
 * ShareUtils.share with activity.activity, so the popup is already closed when sharing begins.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.PopupWindow;

import com.library.utils.ShareUtils;

class PopupShareClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PopupWindow window;

    PopupShareClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        ShareUtils.share(activity.activity);
    }
}
