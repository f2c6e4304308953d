/*
 * Forwards a tap on the add slot of a ContactsAdapter row to the adapter's add listener, with the
 * row position captured at bind time.
 */
package com.talromex.adapter;

import android.view.View;

/**
 * 添加联系人监听
 */

class AddClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;
    final int position;

    AddClickListener(ContactsAdapter contactsAdapter, int i) {
        this.adapter = contactsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.addListener != null) {
            this.adapter.addListener.onAddClick(this.position);
        }
    }
}
