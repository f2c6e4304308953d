package com.talromex.cloud.contacts;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** 本地库里的下级部门转成列表用的部门（带人数、是否有下级部门）。 */
class DepartmentListObservable implements ObservableOnSubscribe<List<CorpFrameWork>> {
    final DepartmentContactActivity activity;
    final List<RecordBean> records;

    DepartmentListObservable(DepartmentContactActivity departmentContactActivity, List<RecordBean> records) {
        this.activity = departmentContactActivity;
        this.records = records;
    }

    @Override
    public void subscribe(ObservableEmitter<List<CorpFrameWork>> emitter) throws Exception {
        String userId = activity.loginUser.getCorphbInfo().getUserId();
        List<CorpFrameWork> depts = new ArrayList<>();
        for (RecordBean record : records) {
            CorpFrameWork dept = new CorpFrameWork();
            dept.setDeptCode(record.getTitle());
            dept.setDeptName(record.getContent());
            dept.setEntId(record.getSummary());
            dept.setParentCode(record.getExtra2());
            dept.setCorpFrameWorkType(0);
            dept.setHasSubDepartment(MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder()
                    .where(CorpFrameWorkBeanDao.Properties.userId.eq(userId),
                            CorpFrameWorkBeanDao.Properties.entId.eq(record.getSummary()),
                            CorpFrameWorkBeanDao.Properties.parentCode.eq(record.getTitle()))
                    .count() > 0);
            dept.setTotalCorpFrame((int) MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder()
                    .where(CorphInfoBeanDao.Properties.localUserId.eq(userId),
                            CorphInfoBeanDao.Properties.entId.eq(record.getSummary()),
                            CorphInfoBeanDao.Properties.deptCode.eq(record.getTitle()))
                    .count());
            depts.add(dept);
        }
        emitter.onNext(depts);
        emitter.onComplete();
    }
}
