package com.talromex.cloud.contacts;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorphInfoBean;

import java.util.List;

import io.reactivex.o;
import io.reactivex.p;

class DepartmentMemberObservable implements p<List<CorphInfoBean>> {
    final DepartmentListConsumer owner;

    DepartmentMemberObservable(DepartmentListConsumer departmentListConsumer) {
        this.owner = departmentListConsumer;
    }

    @Override
    public void a(o<List<CorphInfoBean>> emitter) throws Exception {
        emitter.onNext(MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.UserId.eq(this.owner.activity.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.DeptCode.eq(this.owner.activity.department.getDeptCode()), CorphInfoBeanDao.Properties.EntId.eq(this.owner.activity.entId)).orderAsc(CorphInfoBeanDao.Properties.SortOrder).list());
        emitter.onComplete();
    }
}
