/*
 * Opens the contact detail screen when one contact row is tapped. It starts ContactInfoActivity
 * from the adapter's context, with the row's CorphbInfo passed as a serializable extra.
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorphbInfo;

class ContactInfoClickListener implements View.OnClickListener {
    final OrgContactAdapter adapter;
    final CorphbInfo info;

    ContactInfoClickListener(OrgContactAdapter adapter, CorphbInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ContactInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("corphbInfo", info);
        // The value 3 under "openContactInfoWay" tells ContactInfoActivity which entry path was
        // used; the activity reads it together with the "corphbInfo" bundle entry.
        intent.putExtra("openContactInfoWay", 3);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
