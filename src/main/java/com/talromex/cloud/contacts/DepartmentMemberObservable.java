/*
 * Queries the local greenDAO CorphInfoBean table for members of the current department, limited to
 * the logged-in user's localUserId and the activity's entId and sorted by userOrder ascending,
 * then emits that list once and completes.
 */
package com.talromex.cloud.contacts;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorphInfoBean;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class DepartmentMemberObservable implements ObservableOnSubscribe<List<CorphInfoBean>> {
    final DepartmentListConsumer owner;

    DepartmentMemberObservable(DepartmentListConsumer departmentListConsumer) {
        this.owner = departmentListConsumer;
    }

    @Override
    public void subscribe(ObservableEmitter<List<CorphInfoBean>> emitter) throws Exception {
        // All conditions are ANDed; an empty department still yields one onNext with an empty list
        // before onComplete, unless the query throws.
        emitter.onNext(MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(this.owner.activity.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.deptCode.eq(this.owner.activity.corpFrameWork.getDeptCode()), CorphInfoBeanDao.Properties.entId.eq(this.owner.activity.entId)).orderAsc(CorphInfoBeanDao.Properties.userOrder).list());
        emitter.onComplete();
    }
}
