package com.talromex.cloud.contacts;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

class ContactsItemActionListener implements DepartmentAdapter2.OnDownloadClickListener {
    final ContactsFragment fragment;

    ContactsItemActionListener(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadClick(final String userName, final String userId, final int id) {
        io.reactivex.n.a(new DeleteContactsSubscriber(this, id, userId)).b(io.reactivex.h.b_2.a())
                .a(io.reactivex.a.b.b_2.a())
                .a(new ConfirmDeleteConsumer(this, userName, userId, id));
    }

}
