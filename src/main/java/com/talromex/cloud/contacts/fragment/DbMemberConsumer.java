/*
 * Forwards each list emitted by the local database query to
 * ContactPinYinFragment.getChildDeptMemberByDb, which decides how it is shown; it holds no state
 * beyond the fragment reference.
 */
package com.talromex.cloud.contacts.fragment;

import com.talromex.dbbean.CorphInfoBean;

import io.reactivex.functions.Consumer;

import java.util.List;

class DbMemberConsumer implements Consumer<List<CorphInfoBean>> {
    final ContactPinYinFragment fragment;

    DbMemberConsumer(ContactPinYinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<CorphInfoBean> list) throws Exception {
        fragment.getChildDeptMemberByDb(list);
    }
}
