/*
 * Forwards a tap to the owning adapter's OnItemActionListener.onItemDelete with the position
 * captured at bind time.
 */
package com.talromex.adapter;

import android.view.View;

class ItemCallbackClickListener implements View.OnClickListener {
    final InviteMemberAdapter owner;
    final int position;

    ItemCallbackClickListener(InviteMemberAdapter innerClass, int position) {
        this.owner = innerClass;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.itemActionListener.onItemDelete(position);
    }
}
