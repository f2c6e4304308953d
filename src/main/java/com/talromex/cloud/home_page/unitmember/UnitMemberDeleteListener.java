package com.talromex.cloud.home_page.unitmember;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

class UnitMemberDeleteListener implements DepartmentAdapter2.OnDownloadClickListener {
    final UnitMainActivity activity;

    UnitMemberDeleteListener(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public void onDownloadClick(String s, String s1, int position) {
        io.reactivex.n.a(new UnitMemberDeleteOnSubscribe(this, position, s1)).b(io.reactivex.h.b_2.a()).a(io.reactivex.a.b.b_2.a()).a(new UnitMemberDeleteResultConsumer(this, s, s1, position));
    }
}
