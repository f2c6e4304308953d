/*
 * Handles the server reply for the attend/enter-group screen and writes the result into the
 * activity's shared fields. With an empty keyword, the reply's department and contact lists
 * replace the activity's lists, a null list becomes empty, and setupContacts rebuilds the view.
 * With a keyword, the contact list becomes the search results, users already selected are ticked,
 * and a new adapter is attached to searchList. Code "006" opens a login dialog instead, and
 * onComplete does nothing.
 */
package com.talromex.cloud;

import com.talromex.adapter.UserListAdapter;
import com.talromex.entity.BaseResponse;
import com.talromex.entity.CorphbInfo;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

class AttendEnterGroupCallback implements HttpCallback {
    final AttendEnterGroupActivity activity;
    final String keyword;
    final String title;
    final boolean withCheck;
    final String extra;

    AttendEnterGroupCallback(AttendEnterGroupActivity activity, String keyword, String title, boolean withCheck, String extra) {
        this.activity = activity;
        this.keyword = keyword;
        this.title = title;
        this.withCheck = withCheck;
        this.extra = extra;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            // Only the exact empty string counts as a full directory load; a null keyword falls
            // into the search branch.
            if ("".equals(keyword)) {
                activity.departments = response.corpFrameWorkList;
                activity.contactInfos = response.corphbList;
                if (activity.contactInfos == null) {
                    activity.contactInfos = new ArrayList<>();
                }
                activity.departments = response.corpFrameWorkList;
                if (activity.departments == null) {
                    activity.departments = new ArrayList<>();
                }
                activity.setupContacts();
            } else {
                List<CorphbInfo> list = response.corphbList;
                if (list == null) {
                    activity.searchResults = new ArrayList<>();
                    activity.searchAdapter = new UserListAdapter(activity, activity.searchResults);
                } else {
                    activity.searchResults = list;
                    activity.searchAdapter = new UserListAdapter(activity, activity.searchResults);
                }
                // Each result is ticked when its id appears in selectedUserIds, so choices made
                // before searching stay checked; e.g. with 20 results and 3 selected ids, this
                // makes 60 comparisons.
                for (CorphbInfo info : activity.searchResults) {
                    for (String userId : activity.selectedUserIds) {
                        if (userId.equals(info.getUserId())) {
                            info.setChecked(true);
                        }
                    }
                }
                activity.searchList.setAdapter(activity.searchAdapter);
            }
        } else if ("006".equals(response.respCode)) {
            DialogUtil.login(activity, new SplashTaskCallback(this));
        }
    }

    @Override
    public void onComplete() {
    }
}
