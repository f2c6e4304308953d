/*
 * Opens a detail screen for a tapped unit in ContactsFragment's corpFrameWorks list. Units with
 * sub-departments go to DepartmentContactActivity and the others to PeopleContactActivity, each
 * getting the CorpFrameWork as a Serializable extra with isUnit true.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.entity.CorpFrameWork;

import java.io.Serializable;

class ContactsItemClickListener2 implements DepartmentAdapter2.OnItemClickListener {
    final ContactsFragment fragment;

    ContactsItemClickListener2(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position indexes fragment.corpFrameWorks directly, so it must still be valid in that list
     * when the click arrives, or get throws.
     */
    @Override
    public void onItemClick(final int position) {
        if (((CorpFrameWork) this.fragment.corpFrameWorks.get(position)).isHasSubDepartment()) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), DepartmentContactActivity.class).putExtra("corpFrameWork", (Serializable) this.fragment.corpFrameWorks.get(position)).putExtra("isUnit", true));
        }
        else {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), PeopleContactActivity.class).putExtra("corpFrameWork", (Serializable) this.fragment.corpFrameWorks.get(position)).putExtra("isUnit", true));
        }
    }
}
