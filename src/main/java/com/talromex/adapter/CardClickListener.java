package com.talromex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CardBoxInfo;

/** 点名片：打开名片详情（openContactInfoWay 6）。 */
class CardClickListener implements View.OnClickListener {

    final CardBoxAdapter adapter;
    final CardBoxInfo info;

    CardClickListener(CardBoxAdapter adapter, CardBoxInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String company = "";
        for (CardBoxInfo.UserInfoBean.FieldsBean bean : info.getUserInfo().getFields()) {
            if ("公司".equals(bean.getName())) {
                company = bean.getValue();
            }
        }
        Intent intent = new Intent(adapter.activity, ContactInfoActivity.class);
        intent.putExtra("openContactInfoWay", 6);
        intent.putExtra("cardId", info.getCardInfo().getFromUserId());
        intent.putExtra("corpFrameWorkName", company);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cardboxinfo", info);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
