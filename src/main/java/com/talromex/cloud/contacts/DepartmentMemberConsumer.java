/*
 * RxJava consumer that passes a list of CorphInfoBean to getChildDeptMemberByDb on the activity
 * held by its DepartmentListConsumer owner.
 */
package com.talromex.cloud.contacts;

import com.talromex.dbbean.CorphInfoBean;

import java.util.List;

import io.reactivex.functions.Consumer;

class DepartmentMemberConsumer implements Consumer<List<CorphInfoBean>> {
    final DepartmentListConsumer owner;

    DepartmentMemberConsumer(DepartmentListConsumer departmentListConsumer) {
        this.owner = departmentListConsumer;
    }

    @Override
    public void accept(List<CorphInfoBean> list) throws Exception {
        owner.activity.getChildDeptMemberByDb(list);
    }
}
