package com.talromex.cloud.contacts;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.RecordBean;

import java.util.List;

import io.reactivex.o;
import io.reactivex.p;

class DepartmentChildDeptObservable implements p<List<RecordBean>> {
    final DepartmentContactActivity activity;

    DepartmentChildDeptObservable(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void a(o<List<RecordBean>> emitter) throws Exception {
        emitter.onNext(MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.UserId.eq(this.activity.loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.EntId.eq(this.activity.entId), CorpFrameWorkBeanDao.Properties.ParentDeptCode.eq(this.activity.department.getDeptCode())).orderAsc(CorpFrameWorkBeanDao.Properties.SortOrder).list());
        emitter.onComplete();
    }
}
