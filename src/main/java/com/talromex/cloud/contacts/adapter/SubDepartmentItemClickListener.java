/*
 * Opens the next level for an OrgContactAdapter department row. Departments with sub-departments
 * open DepartmentContactActivity, and the others open PeopleContactActivity, in both cases with
 * the CorpFrameWork serialized under "corpFrameWork".
 */
package com.talromex.cloud.contacts.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talromex.cloud.contacts.DepartmentContactActivity;
import com.talromex.cloud.contacts.PeopleContactActivity;
import com.talromex.entity.CorpFrameWork;

class SubDepartmentItemClickListener implements View.OnClickListener {
    final OrgContactAdapter adapter;
    final CorpFrameWork work;

    SubDepartmentItemClickListener(OrgContactAdapter adapter, CorpFrameWork work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        if (work.isHasSubDepartment()) {
            Intent intent = new Intent(adapter.context, DepartmentContactActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpFrameWork", work);
            intent.putExtras(bundle);
            // Here "isUnit" carries the adapter's deletable flag, and only on the sub-department
            // branch.
            intent.putExtra("isUnit", adapter.deletable);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, PeopleContactActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpFrameWork", work);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
