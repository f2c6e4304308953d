/*
 * Opens the contact detail screen for a company directory entry when its row is tapped.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorphbInfo;

/**
 * 联系人信息点击监听
 */

class ContactInfoClickListener implements View.OnClickListener {
    final CorpUserAdapter adapter;
    final CorphbInfo corpInfo;

    ContactInfoClickListener(CorpUserAdapter corpUserAdapter, CorphbInfo corphbInfo) {
        this.adapter = corpUserAdapter;
        this.corpInfo = corphbInfo;
    }

    @Override
    public void onClick(View view) {
        // The entry goes in a bundle under "corphbInfo", the extra "openContactInfoWay" is set to
        // 3, and the activity is started from the adapter's context.
        Intent intent = new Intent(this.adapter.context, ContactInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("corphbInfo", this.corpInfo);
        intent.putExtra("openContactInfoWay", 3);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
