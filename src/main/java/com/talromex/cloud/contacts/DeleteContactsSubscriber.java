/*
 * Source for an RxJava Observable that clears the locally stored contacts of one enterprise. It
 * flags the list item as downloading and refreshes the unit adapter, deletes the matching greenDAO
 * rows of two tables, then emits true and completes.
 */
package com.talromex.cloud.contacts;

import com.greendao.gen.CorpFrameWorkBeanDao;
import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.dbbean.RecordBean;
import com.talromex.entity.CorpFrameWork;

import java.util.List;

class DeleteContactsSubscriber implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final ContactsItemActionListener owner;
    final int position;
    final String customerId;

    DeleteContactsSubscriber(final ContactsItemActionListener owner, final int position, final String customerId) {
        this.owner = owner;
        this.position = position;
        this.customerId = customerId;
    }

    @Override
    public void subscribe(final io.reactivex.ObservableEmitter<Boolean> e) throws Exception {
        // The item is flagged and written back before any deletion, so the adapter is refreshed
        // with the in-progress flag before the database work starts.
        CorpFrameWork corpFrameWork = this.owner.fragment.corpFrameWorks.get(this.position);
        corpFrameWork.setDownloading(true);
        this.owner.fragment.corpFrameWorks.set(this.position, corpFrameWork);
        this.owner.fragment.unitAdapter.refreshCorpFrameWorks(this.owner.fragment.corpFrameWorks);
        // Both queries filter on the logged-in user's id and on customerId as the enterprise id,
        // so rows of other users or other enterprises are kept.
        List<RecordBean> frameWorkBeans = MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().queryBuilder().where(CorpFrameWorkBeanDao.Properties.userId.eq(this.owner.fragment.loginUser.getCorphbInfo().getUserId()), CorpFrameWorkBeanDao.Properties.entId.eq(this.customerId)).list();
        List<CorphInfoBean> corphInfoBeen = MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().queryBuilder().where(CorphInfoBeanDao.Properties.localUserId.eq(this.owner.fragment.loginUser.getCorphbInfo().getUserId()), CorphInfoBeanDao.Properties.entId.eq(this.customerId)).list();
        // Each deleteInTx runs only when its query found rows.
        if (frameWorkBeans != null && frameWorkBeans.size() > 0) {
            MyApplication.getApplicationInstance().getDaoSession().getCorpFrameWorkBeanDao().deleteInTx(frameWorkBeans);
        }
        if (corphInfoBeen != null && corphInfoBeen.size() > 0) {
            MyApplication.getApplicationInstance().getDaoSession().getCorphInfoBeanDao().deleteInTx(corphInfoBeen);
        }
        // true is emitted only after both deletions return; an exception thrown earlier ends
        // subscribe without it, and RxJava's create routes that exception to onError.
        e.onNext(true);
        e.onComplete();
    }
}
