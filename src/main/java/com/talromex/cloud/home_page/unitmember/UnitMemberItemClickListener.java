/*
 * Opens the screen for a tapped enterprise row: the department list when the row has
 * sub-departments, otherwise the people list.
 */
package com.talromex.cloud.home_page.unitmember;

import android.content.Intent;

import com.talromex.cloud.contacts.DepartmentContactActivity;
import com.talromex.cloud.contacts.PeopleContactActivity;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;
import com.talromex.entity.CorpFrameWork;

import java.io.Serializable;

class UnitMemberItemClickListener implements DepartmentAdapter2.OnItemClickListener {
    final UnitMainActivity activity;

    UnitMemberItemClickListener(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public void onItemClick(int position) {
        if (((CorpFrameWork) this.activity.corpFrameWorks.get(position)).isHasSubDepartment()) {
            // Both screens get the CorpFrameWork itself under "corpFrameWork", plus isUnit true.
            // The cast picks the Serializable putExtra overload and fails at run time if the
            // object is not Serializable.
            this.activity.startActivity(new Intent(this.activity, DepartmentContactActivity.class).putExtra("corpFrameWork", (Serializable) this.activity.corpFrameWorks.get(position)).putExtra("isUnit", true));
            // Returning here keeps the people screen from also opening.
            return;
        }
        this.activity.startActivity(new Intent(this.activity, PeopleContactActivity.class).putExtra("corpFrameWork", (Serializable) this.activity.corpFrameWorks.get(position)).putExtra("isUnit", true));
    }
}
