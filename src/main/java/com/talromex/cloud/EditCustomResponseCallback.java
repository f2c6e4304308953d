/*
 * Handles the server reply to a customer edit. The constructor captures the edited values. On
 * response code "000" it shows a success toast and posts a LinkmanInfo built from those values on
 * the default EventBus.
 */
package com.talromex.cloud;

import android.widget.Toast;

import com.talromex.bean.LinkmanInfo;
import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class EditCustomResponseCallback implements HttpCallback {
    final AddCustomActivity activity;
    final String bussinessTitle;
    final String contactsPhone;
    final String customDesc;
    final String customName;
    final String mailAddress;
    final String relatedFriciIt;
    final String userId;

    /**
     * The arguments come in the order user id, name, phone, mail, related value, title and
     * description. LinkmanInfo receives them in the same order.
     */
    EditCustomResponseCallback(AddCustomActivity addCustomActivity, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.activity = addCustomActivity;
        this.userId = str;
        this.customName = str2;
        this.contactsPhone = str3;
        this.mailAddress = str4;
        this.relatedFriciIt = str5;
        this.bussinessTitle = str6;
        this.customDesc = str7;
    }

    /**
     * Failures and all other response codes change nothing. A null respCode throws at the equals
     * call.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse.respCode.equals("000")) {
            Toast.makeText(this.activity, "编辑成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LinkmanInfo(this.userId, this.customName, this.contactsPhone, this.mailAddress, this.relatedFriciIt, this.bussinessTitle, this.customDesc));
        }
    }
}
