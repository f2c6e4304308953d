/*
 * RxJava consumer that takes a list of RecordBean, such as the child departments
 * DepartmentChildDeptObservable emits, and passes it unchanged to
 * DepartmentContactActivity.getChildDeptByDb.
 */
package com.talromex.cloud.contacts;

import com.talromex.dbbean.RecordBean;

import java.util.List;

import io.reactivex.functions.Consumer;

class DepartmentChildDeptConsumer implements Consumer<List<RecordBean>> {
    final DepartmentContactActivity activity;

    DepartmentChildDeptConsumer(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void accept(List<RecordBean> recordBeans) throws Exception {
        activity.getChildDeptByDb(recordBeans);
    }
}
