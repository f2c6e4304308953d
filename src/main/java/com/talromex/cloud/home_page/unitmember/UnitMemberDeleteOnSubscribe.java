package com.talromex.cloud.home_page.unitmember;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorpFrameWorkBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;

import java.util.List;

class UnitMemberDeleteOnSubscribe implements io.reactivex.p<Boolean> {
    final UnitMemberDeleteListener outer;
    final int position;
    final String corpCode;

    UnitMemberDeleteOnSubscribe(UnitMemberDeleteListener unitMemberDeleteListener, int i, String str) {
        this.outer = unitMemberDeleteListener;
        this.position = i;
        this.corpCode = str;
    }

    // Marks the item as downloading and clears its stored rows before the download starts.
    @Override
    public void a(io.reactivex.o<Boolean> emitter) throws Exception {
        CorpFrameWork corpFrameWork = (CorpFrameWork) this.outer.activity.frameWorkList.get(this.position);
        corpFrameWork.setDownloading(true);
        this.outer.activity.frameWorkList.set(this.position, corpFrameWork);
        this.outer.activity.adapter.setData(this.outer.activity.frameWorkList);
        List<CorpFrameWorkBean> frameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.UserId.eq(this.outer.activity.userInfo.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.CorpCode.eq(this.corpCode)).list();
        List<CorphInfoBean> infoBeans = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.UserId.eq(this.outer.activity.userInfo.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.CorpCode.eq(this.corpCode)).list();
        if (frameWorkBeans != null && frameWorkBeans.size() > 0) {
            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(frameWorkBeans);
        }
        if (infoBeans != null && infoBeans.size() > 0) {
            MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(infoBeans);
        }
        emitter.onNext(Boolean.valueOf(true));
        emitter.onComplete();
    }
}
