/*
 * Handles the delete action of a sliding contact row by closing the row's sliding view first. It
 * then passes the bound position and the contact's custId to the adapter's
 * itemActionListener.onDeleteClick.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.Corpinhb;

class SelectClickListener implements View.OnClickListener {
    final CustomAdapter.ContactViewHolder holder;
    final CustomAdapter adapter;
    final int position;
    final Corpinhb corpinhb;

    SelectClickListener(CustomAdapter customAdapter, CustomAdapter.ContactViewHolder holder, int position, Corpinhb corpinhb) {
        this.adapter = customAdapter;
        this.holder = holder;
        this.position = position;
        this.corpinhb = corpinhb;
    }

    @Override
    public void onClick(View v) {
        holder.slidingView.close();
        adapter.itemActionListener.onDeleteClick(position, corpinhb.getCustId());
    }
}
