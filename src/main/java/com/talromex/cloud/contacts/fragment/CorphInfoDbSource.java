/*
 * Loads, at subscription, the member rows stored locally for the logged-in user and for the
 * department and enterprise of ContactPinYinFragment, sorted by nameJianpin ascending, and emits
 * them as one list followed by completion. The fragment's loginUser, corpFrameWork and entId are
 * read only when subscribe runs, so they must be set before the Observable is subscribed.
 */
package com.talromex.cloud.contacts.fragment;

import com.greendao.gen.CorphInfoBeanDao;
import com.talromex.cloud.MyApplication;
import com.talromex.dbbean.CorphInfoBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class CorphInfoDbSource implements ObservableOnSubscribe<List<CorphInfoBean>> {
    final ContactPinYinFragment fragment;

    CorphInfoDbSource(ContactPinYinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<List<CorphInfoBean>> emitter) throws Exception {
        List<CorphInfoBean> dbItems = MyApplication.getApplicationInstance()
                .getDaoSession().getCorphInfoBeanDao()
                .queryBuilder()
                .where(CorphInfoBeanDao.Properties.localUserId.eq(fragment.loginUser.getCorphbInfo().getUserId()),
                        CorphInfoBeanDao.Properties.deptCode.eq(fragment.corpFrameWork.getDeptCode()),
                        CorphInfoBeanDao.Properties.entId.eq(fragment.entId))
                .orderAsc(CorphInfoBeanDao.Properties.nameJianpin)
                .list();
        // One list is emitted, possibly empty; an exception thrown by the query leaves through the
        // throws clause, where RxJava's create turns it into onError.
        emitter.onNext(dbItems);
        emitter.onComplete();
    }
}
