/*
 * Routes a department tap through the default EventBus instead of switching screens directly. The
 * posted Intent carries the department under "corpFrameWork" and, under "fragment", the class name
 * of the fragment a subscriber should show next.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Intent;
import android.view.View;

import com.talromex.cloud.attend.AttendPersonFragment;
import com.talromex.cloud.attend.EnterpriseGroupFragment;
import com.talromex.entity.CorpFrameWork;

import org.greenrobot.eventbus.EventBus;

class DepartmentClickListener implements View.OnClickListener {

  final AttendDepartmentAdapter adapter;
  final CorpFrameWork department;

  DepartmentClickListener(AttendDepartmentAdapter adapter, CorpFrameWork department) {
    this.adapter = adapter;
    this.department = department;
  }

  @Override public void onClick(View view) {
    // Departments with sub-departments open EnterpriseGroupFragment to drill down further.
    // Departments without them open AttendPersonFragment to list their people. Here the Intent is
    // only posted as an event and never started.
    if (this.department.isHasSubDepartment()) {
      Intent intent = new Intent();
      intent.putExtra("corpFrameWork", this.department);
      intent.putExtra("fragment", EnterpriseGroupFragment.class.getName());
      EventBus.getDefault().post(intent);
    } else {
      Intent intent = new Intent();
      intent.putExtra("corpFrameWork", this.department);
      intent.putExtra("fragment", AttendPersonFragment.class.getName());
      EventBus.getDefault().post(intent);
    }
  }
}
