/*
 * Runs the delete step of a re-download: it flags the chosen list item as downloading, removes the
 * database rows stored for the logged-in user and that enterprise code, and then reports success.
 * It runs inside the Observable built by UnitMemberDeleteListener, whose consumer reloads the item
 * once true arrives.
 */
package com.talromex.cloud.home_page.unitmember;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.RecordBean;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorpFrameWork;

import java.util.List;

class UnitMemberDeleteOnSubscribe implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final UnitMemberDeleteListener outer;
    /**
     * Index into the activity's corpFrameWorks list; it must still point at the same item when the
     * stream runs.
     */
    final int position;
    final String corpCode;

    UnitMemberDeleteOnSubscribe(UnitMemberDeleteListener unitMemberDeleteListener, int i, String str) {
        this.outer = unitMemberDeleteListener;
        this.position = i;
        this.corpCode = str;
    }

    // Marks the item as downloading and clears its stored rows before the download starts.
    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
        CorpFrameWork corpFrameWork = (CorpFrameWork) this.outer.activity.corpFrameWorks.get(this.position);
        corpFrameWork.setDownloading(true);
        // Writes the flagged item back and hands the whole list to the adapter, so the row can
        // show its downloading state.
        this.outer.activity.corpFrameWorks.set(this.position, corpFrameWork);
        this.outer.activity.departmentAdapter.refreshCorpFrameWorks(this.outer.activity.corpFrameWorks);
        // Rows must match both the user id and the enterprise code, so data of other users or
        // other enterprises stays.
        List<RecordBean> frameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(this.outer.activity.loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.entId.eq(this.corpCode)).list();
        List<CorphInfoBean> infoBeans = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(this.outer.activity.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.entId.eq(this.corpCode)).list();
        // A null or empty result skips the delete; deleteInTx removes all matches in one
        // transaction.
        if (frameWorkBeans != null && frameWorkBeans.size() > 0) {
            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(frameWorkBeans);
        }
        if (infoBeans != null && infoBeans.size() > 0) {
            MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(infoBeans);
        }
        // Reached only if nothing above threw. An exception ends the stream as an error, and no
        // reload follows.
        emitter.onNext(Boolean.valueOf(true));
        emitter.onComplete();
    }
}
