/*
 * Reject button of the add-people confirmation popup: dismisses the popup, which runs its dismiss
 * listener to undim the window, and then finishes AddPeopleActivity entirely.
 */
package com.talromex.cloud.contacts;

import android.view.View;
import android.widget.PopupWindow;

class AddPeoplePopupCancelClickListener implements View.OnClickListener {
    final AddPeoplePopupRunnable owner;
    final PopupWindow window;

    AddPeoplePopupCancelClickListener(AddPeoplePopupRunnable addPeoplePopupRunnable, PopupWindow popupWindow) {
        this.owner = addPeoplePopupRunnable;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        owner.activity.finish();
    }
}
