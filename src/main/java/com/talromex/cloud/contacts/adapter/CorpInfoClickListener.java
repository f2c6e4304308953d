/*
 * Opens the contact detail screen for one stored contact row of a PinyinAdapter when that row is
 * clicked. onClick copies the stored contact's fields into a new CorphbInfo and puts it in a
 * Bundle under "corphbInfo". It also adds an "openContactInfoWay" extra of 3, then starts
 * ContactInfoActivity from the adapter's context.
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

class CorpInfoClickListener implements View.OnClickListener {
    final PinyinAdapter adapter;
    final CorphInfoBean bean;

    CorpInfoClickListener(PinyinAdapter adapter, CorphInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(adapter.context, ContactInfoActivity.class);
        Bundle b = new Bundle();
        // A new CorphbInfo is built instead of passing the stored bean, so the activity receives
        // only the fields copied below; every other field keeps its default.
        CorphbInfo corphbInfo = new CorphbInfo();
        corphbInfo.setUserId(bean.getUserId());
        corphbInfo.setUserName(bean.getUserName());
        corphbInfo.setUserType(bean.getUserType());
        corphbInfo.setCardStatus(bean.getCardStatus());
        corphbInfo.setPosition(bean.getPosition());
        corphbInfo.setMobilePhone(bean.getMobilePhone());
        corphbInfo.setMobilePhone2(bean.getMobilePhone2());
        corphbInfo.setMobilePhone3(bean.getMobilePhone3());
        corphbInfo.setEntId(bean.getEntId());
        corphbInfo.setDeptCode(bean.getEntId());
        corphbInfo.setUserPic(bean.getUserPic());
        b.putSerializable("corphbInfo", corphbInfo);
        i.putExtra("openContactInfoWay", 3);
        i.putExtras(b);
        adapter.context.startActivity(i);
    }
}
