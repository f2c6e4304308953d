/*
 * Handles a row button in the department list: a DeleteContactsSubscriber source runs on an RxJava
 * IO thread, and its emissions go to a ConfirmDeleteConsumer.
 */
package com.talromex.cloud.contacts;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

class ContactsItemActionListener implements DepartmentAdapter2.OnDownloadClickListener {
    final ContactsFragment fragment;

    ContactsItemActionListener(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadClick(final String userName, final String userId, final int id) {
        // subscribeOn moves the source's work to the IO scheduler, and observeOn delivers results
        // on the main thread so the consumer may touch views.
        io.reactivex.Observable.create(new DeleteContactsSubscriber(this, id, userId)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ConfirmDeleteConsumer(this, userName, userId, id));
    }

}
