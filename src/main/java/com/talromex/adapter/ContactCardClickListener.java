/*
 * Opens the contact detail screen for one directory entry when its card is tapped. The entry goes
 * in as a serializable extra, along with an empty framework name and an open-way code of 5.
 * Entries whose type is 0 are ignored and open nothing.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.Corpinhb;

class ContactCardClickListener implements View.OnClickListener {
    final ContactListAdapter owner;
    final Corpinhb corpinhb;

    ContactCardClickListener(ContactListAdapter listAdapter, Corpinhb corpinhb) {
        this.owner = listAdapter;
        this.corpinhb = corpinhb;
    }

    @Override
    public void onClick(View v) {
        if (corpinhb.getType() == 0) {
            return;
        }
        Intent intent = new Intent(owner.context, ContactInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("corpFrameWorkName", "");
        bundle.putSerializable("corpinhb", corpinhb);
        intent.putExtra("openContactInfoWay", 5);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
