/*
 * A click listener that closes the given PopupWindow when its view is clicked, with no other
 * effect on MainActivity.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    final MainActivity activity;
    final PopupWindow window;

    PopupDismissClickListener(MainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
