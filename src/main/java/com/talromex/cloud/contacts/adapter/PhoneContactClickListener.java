/*
 * Opens the contact detail screen for a phone-book entry listed by LocalContactAdapter. onClick
 * copies the name and the three number fields into a new CorphbInfo, leaving the user id and every
 * other field unset. It then starts ContactInfoActivity with that object under "corphbInfo" and an
 * "openContactInfoWay" of 7, where PinyinAdapter rows pass 3.
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.bean.PhoneContact;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorphbInfo;

class PhoneContactClickListener implements View.OnClickListener {
    final LocalContactAdapter adapter;
    final PhoneContact contact;

    PhoneContactClickListener(LocalContactAdapter adapter, PhoneContact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(adapter.context, ContactInfoActivity.class);
        Bundle b = new Bundle();
        CorphbInfo corphbInfo = new CorphbInfo();
        corphbInfo.setUserName(contact.userName);
        corphbInfo.setMobilePhone(contact.phoneNumber);
        corphbInfo.setMobilePhone2(contact.phoneNumberTwo);
        corphbInfo.setMobilePhone3(contact.phoneNumberThree);
        b.putSerializable("corphbInfo", corphbInfo);
        i.putExtra("openContactInfoWay", 7);
        i.putExtras(b);
        adapter.context.startActivity(i);
    }
}
