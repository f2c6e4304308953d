/*
 * Handles the contact-list response for ContactListFragment. On code "000" it stores the total,
 * contacts and departments on the fragment and rebuilds its adapter. On "006" it calls
 * DialogUtil.login with a RefreshCallback that repeats the request with the saved arguments. A
 * network failure shows a toast.
 */
package com.talromex.cloud;

import android.widget.Toast;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;

import java.util.ArrayList;

class LoadContactsCallback implements HttpCallback {
    final ContactListFragment fragment;
    final String corpId;
    final String entId;
    final boolean isRefresh;
    final String phone;

    LoadContactsCallback(ContactListFragment fragment, String corpId, String entId, boolean isRefresh, String phone) {
        this.fragment = fragment;
        this.corpId = corpId;
        this.entId = entId;
        this.isRefresh = isRefresh;
        this.phone = phone;
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment.getActivity(), "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            fragment.listMode = response.totalCorphb;
            fragment.contacts = response.corphbList;
            // 返回的列表为空时，使用一个空的ArrayList集合
            if (fragment.contacts == null) fragment.contacts = new ArrayList<>();
            fragment.corpFrameWorks = response.corpFrameWorkList;
            // Null lists become empty ones, so setUpAdapter always receives lists.
            if (fragment.corpFrameWorks == null) fragment.corpFrameWorks = new ArrayList<>();
            fragment.setUpAdapter();
        } else if ("006".equals(response.respCode)) {
            // Any other response code changes nothing.
            DialogUtil.login(fragment.getActivity(), new RefreshCallback(this));
        }
    }
}
