package com.talromex.cloud.attend;

import android.content.Intent;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

class AttendContactItemClickListener implements DepartmentAdapter2.OnItemClickListener {
    final AttendContactFragment fragment;

    AttendContactItemClickListener(AttendContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // position indexes fragment.frameworkList directly, so it must be inside that list. The
        // element is cast to Serializable so it can travel as an extra.
        intent.putExtra("corpFrameWork", (Serializable) fragment.frameworkList.get(position));
        intent.putExtra("fragment", EnterpriseGroupFragment.class.getName());
        EventBus.getDefault().post(intent);
    }
}
