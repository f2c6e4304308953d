/*
 * Opens the next level for a DepartmentAdapter row. Departments with sub-departments open
 * DepartmentContactActivity, and the others open PeopleContactActivity, in both cases with the
 * CorpFrameWork serialized under "corpFrameWork".
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.DepartmentContactActivity;
import com.talromex.cloud.contacts.PeopleContactActivity;
import com.talromex.entity.CorpFrameWork;

class DepartmentItemClickListener implements View.OnClickListener {
    final DepartmentAdapter adapter;
    final CorpFrameWork work;

    DepartmentItemClickListener(DepartmentAdapter adapter, CorpFrameWork work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        // Only the sub-department branch sends "isUnit"; it takes its value from the adapter's
        // selectable flag.
        if (work.isHasSubDepartment()) {
            Intent intent = new Intent(adapter.activity, DepartmentContactActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpFrameWork", work);
            intent.putExtras(bundle);
            intent.putExtra("isUnit", adapter.selectable);
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activity, PeopleContactActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpFrameWork", work);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
