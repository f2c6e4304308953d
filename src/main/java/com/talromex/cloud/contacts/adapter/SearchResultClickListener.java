/*
 * Opens ContactInfoActivity for a tapped search result stored as a CorphInfoBean. The bean is
 * copied into one of two serializable types in the extras, and openContactInfoWay tells the
 * activity which one it gets.
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;

class SearchResultClickListener implements View.OnClickListener {
    final SearchContactDbAdapter adapter;
    final CorphInfoBean bean;

    SearchResultClickListener(final SearchContactDbAdapter adapter, final CorphInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.adapter.context, ContactInfoActivity.class);
        final Bundle bundle = new Bundle();
        // User type 5 sends a Corpinhb under "corpinhb" whose customer id is the bean's user id,
        // with only the name and first mobile number copied, and way 5.
        if (this.bean.getUserType() == 5) {
            final Corpinhb info = new Corpinhb();
            info.setCustId(this.bean.getUserId());
            info.setUserName(this.bean.getUserName());
            info.setMobilePhone1(this.bean.getMobilePhone());
            bundle.putSerializable("corpinhb", info);
            intent.putExtra("openContactInfoWay", 5);
        }
        else {
            // Every other type gets a CorphbInfo under "corphbInfo", with all three phone numbers,
            // card status, ids, type, department, position and picture copied.
            final CorphbInfo info2 = new CorphbInfo();
            info2.setMobilePhone(this.bean.getMobilePhone());
            info2.setMobilePhone2(this.bean.getMobilePhone2());
            info2.setMobilePhone3(this.bean.getMobilePhone3());
            info2.setCardStatus(this.bean.getCardStatus());
            info2.setUserId(this.bean.getUserId());
            info2.setUserName(this.bean.getUserName());
            info2.setUserType(this.bean.getUserType());
            info2.setEntId(this.bean.getEntId());
            info2.setDeptCode(this.bean.getDeptCode());
            info2.setPosition(this.bean.getPosition());
            info2.setUserPic(this.bean.getUserPic());
            bundle.putSerializable("corphbInfo", info2);
            // A bean with a user id opens with way 3, and one whose user id is null opens with way
            // 7. For example, a type 0 bean with no user id gets 7.
            if (this.bean.getUserId() != null) {
                intent.putExtra("openContactInfoWay", 3);
            }
            else {
                intent.putExtra("openContactInfoWay", 7);
            }
        }
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
