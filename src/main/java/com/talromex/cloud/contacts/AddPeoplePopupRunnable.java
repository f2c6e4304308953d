/*
 * Builds and shows the add-people confirmation popup when run, wiring accept to
 * AddPeopleSaveClickListener, reject to AddPeoplePopupCancelClickListener and dismissal to
 * AddPeoplePopupDismissListener. The title, name and userId given at construction reach those
 * listeners through this object, which each of them keeps as its owner.
 */
package com.talromex.cloud.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.cloud.R;
import com.talromex.util.WindowUtil;

class AddPeoplePopupRunnable implements Runnable {
    final AddPeopleActivity activity;
    final String name;
    final String title;
    final String userId;

    /**
     * Arguments arrive as title, name, userId in that order, so callers must not swap the first
     * two strings.
     */
    AddPeoplePopupRunnable(AddPeopleActivity addPeopleActivity, String str, String str2, String str3) {
        this.activity = addPeopleActivity;
        this.title = str;
        this.name = str2;
        this.userId = str3;
    }

    @Override
    public void run() {
        View inflate = LayoutInflater.from(activity.context).inflate(R.layout.popup_layout, null);
        // -2 is WRAP_CONTENT for width and height; focusable true lets the popup take input and
        // close on back.
        final PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        popupWindow.setTouchable(true);
        ((TextView) inflate.findViewById(R.id.tv_warn_text)).setText(title);
        inflate.findViewById(R.id.btn_accept).setOnClickListener(new AddPeopleSaveClickListener(this, popupWindow));
        inflate.findViewById(R.id.btn_reject).setOnClickListener(new AddPeoplePopupCancelClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new AddPeoplePopupDismissListener(this));
        // The window is dimmed to 0.4 before showing; every close path shown here restores 1.0.
        WindowUtil.setBackgroundAlpha(0.4f, activity.context);
        // Gravity 17 is CENTER, placing the popup in the middle over rlRoot.
        popupWindow.showAtLocation(activity.rlRoot, 17, 0, 0);
    }
}
