/*
 * On tap, asks the owning adapter to rebind all rows and then reports the captured position to its
 * OnItemActionListener.onItemDelete.
 */
package com.talromex.adapter;

import android.view.View;

class NotifyClickListener implements View.OnClickListener {
    final InviteMemberAdapter owner;
    final int position;

    NotifyClickListener(InviteMemberAdapter innerClass, int position) {
        this.owner = innerClass;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.notifyDataSetChanged();
        owner.itemActionListener.onItemDelete(position);
    }
}
