/*
 * Opens a department's sub-level by posting an Intent on the default EventBus instead of starting
 * an activity. The Intent carries the department code and the SelectDepartmentFragment class name
 * for whichever subscriber handles Intent events.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.view.View;

import com.talromex.cloud.me.SelectDepartmentFragment;
import com.talromex.entity.CorpFrameWork;

import org.greenrobot.eventbus.EventBus;

class DepartmentOpenListener implements View.OnClickListener {
    final DepartmentAdapter2 adapter;
    final CorpFrameWork work;

    DepartmentOpenListener(DepartmentAdapter2 adapter, CorpFrameWork work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        // The Intent has no target component; it only carries the two extras.
        Intent intent = new Intent();
        intent.putExtra("deptCode", work.getDeptCode());
        intent.putExtra("fragment", SelectDepartmentFragment.class.getName());
        EventBus.getDefault().post(intent);
    }
}
