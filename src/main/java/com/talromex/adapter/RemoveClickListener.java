/*
 * Forwards a tap on a contact's remove icon to the ContactsAdapter's remove listener with the
 * bound row position. Nothing happens if no listener is set.
 */
package com.talromex.adapter;

import android.view.View;

/**
 * 删除联系人监听
 */

class RemoveClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;
    final int position;

    RemoveClickListener(ContactsAdapter contactsAdapter, int i) {
        this.adapter = contactsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.removeListener != null) {
            this.adapter.removeListener.onRemoveClick(this.position);
        }
    }
}
