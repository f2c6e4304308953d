/*
 * Swipe-menu delete button for a contact row in OrgContactAdapter.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorphbInfo;

class UserDeleteClickListener implements View.OnClickListener {
    final OrgContactAdapter adapter;
    final OrgContactAdapter.ContactViewHolder holder;
    final CorphbInfo info;

    UserDeleteClickListener(OrgContactAdapter adapter, OrgContactAdapter.ContactViewHolder holder, CorphbInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.slidingView.close();
        // The sliding menu is closed first, then the adapter and the contact's user id are passed
        // to OrgContactAdapter.access$3800.
        OrgContactAdapter.access$3800(adapter, info.getUserId());
    }
}
