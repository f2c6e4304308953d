package com.talromex.cloud.contacts;

import android.view.View;

import com.talromex.entity.CorphbInfo;
import com.talromex.util.ContactIndexer;

import java.util.List;

import io.reactivex.functions.Consumer;

class DepartmentMemberListConsumer implements Consumer<List<CorphbInfo>> {
    final DepartmentContactActivity activity;

    DepartmentMemberListConsumer(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void accept(List<CorphbInfo> users) throws Exception {
        activity.userList = users;
        activity.noMoreData = true;
        activity.adapter.setContacts(ContactIndexer.groupCorphbInfoByInitial(users));
        if (users.size() > 0 || (activity.deptList != null && activity.deptList.size() > 0)) {
            activity.noData.setVisibility(View.GONE);
            activity.bottom.setVisibility(View.VISIBLE);
        } else {
            activity.noData.setVisibility(View.VISIBLE);
            activity.bottom.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
