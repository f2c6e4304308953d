/*
 * Handles the company contact-list response for the person fragment. On success code "000" it
 * empties the fragment's three lists and, unless reload is set, takes contacts and groups from the
 * response and rebuilds the list via setupList. Code "006" opens the login dialog with a retry
 * callback that wraps this same instance, so its stored arguments go along with the retry.
 */
package com.talromex.cloud;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;

import java.util.ArrayList;

/**
 * 公司通讯录结果
 */
class CorpListCallback implements HttpCallback {
    final CustomManagePersonFragment fragment;

    final boolean reload;

    final String queryText;

    final String sortOrder;

    final String filterText;

    CorpListCallback(CustomManagePersonFragment fragment, boolean reload, String queryText, String sortOrder, String filterText) {
        this.fragment = fragment;
        this.reload = reload;
        this.queryText = queryText;
        this.sortOrder = sortOrder;
        this.filterText = filterText;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            fragment.contacts.clear();
            fragment.spareList.clear();
            fragment.displayList.clear();

            // Null lists from the response are replaced with empty ones, so later size() calls,
            // such as the group offset in the index listener, do not hit null.
            if (!reload) {
                fragment.contacts = response.corpinhbList;
                fragment.groups = response.corpinhbGroup;
                if (fragment.contacts == null) {
                    fragment.contacts = new ArrayList<>();
                }

                if (fragment.groups == null) {
                    fragment.groups = new ArrayList<>();
                }

                fragment.setupList();
            }
        } else if ("006".equals(response.respCode)) {
            DialogUtil.login(fragment.getActivity(), new RetryRequestCallback(this));
        }
    }

    @Override
    public void onStart() {
    }
}
