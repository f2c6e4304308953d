/*
 * Queries the local greenDAO CorpFrameWorkBean table for departments whose parentCode equals the
 * current department's deptCode, limited to the logged-in user and the activity's entId and sorted
 * by createTime ascending, then emits that list once and completes.
 */
package com.talromex.cloud.contacts;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.RecordBean;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DepartmentChildDeptObservable implements ObservableOnSubscribe<List<RecordBean>> {
    final DepartmentContactActivity activity;

    DepartmentChildDeptObservable(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void subscribe(ObservableEmitter<List<RecordBean>> emitter) throws Exception {
        // where ANDs all three conditions; a department without children emits an empty list, not
        // nothing, and a failing query ends the stream with an error instead.
        emitter.onNext(MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(this.activity.loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.entId.eq(this.activity.entId), CorpFrameWorkBeanDao.Properties.parentCode.eq(this.activity.corpFrameWork.getDeptCode())).orderAsc(CorpFrameWorkBeanDao.Properties.createTime).list());
        emitter.onComplete();
    }
}
