/*
 * Handles a list item's download button: it clears that enterprise's stored data off the main
 * thread, then reloads the item's department summary on the main thread.
 */
package com.talromex.cloud.home_page.unitmember;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

class UnitMemberDeleteListener implements DepartmentAdapter2.OnDownloadClickListener {
    final UnitMainActivity activity;

    UnitMemberDeleteListener(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public void onDownloadClick(String s, String s1, int position) {
        // s is passed on as corpId and s1 as corpCode. The delete runs on the io scheduler; the
        // result consumer is called on the main thread.
        io.reactivex.Observable.create(new UnitMemberDeleteOnSubscribe(this, position, s1)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new UnitMemberDeleteResultConsumer(this, s, s1, position));
    }
}
