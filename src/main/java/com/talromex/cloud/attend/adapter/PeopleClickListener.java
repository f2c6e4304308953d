/*
 * Toggles a company contact's selection in the meeting attendee picker, using the same per-type
 * caps as the local contact listener. Entries without a mobile phone are rejected first with a
 * "not selectable due to permission" toast, so they can never become checked.
 */
package com.talromex.cloud.attend.adapter;

import android.view.View;
import android.widget.Toast;

import com.talromex.util.ToastUtil;

import com.talromex.cloud.attend.MeetingAttendActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.StringUtil;

class PeopleClickListener implements View.OnClickListener {

  final AttendPeopleAdapter adapter;
  final CorphbInfo info;
  final AttendPeopleAdapter.ContactViewHolder holder;

  PeopleClickListener(AttendPeopleAdapter adapter, CorphbInfo info,
      AttendPeopleAdapter.ContactViewHolder holder) {
    this.adapter = adapter;
    this.info = info;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    int size;
    MeetingAttendActivity activity;
    activity = (MeetingAttendActivity) this.adapter.context;
    // This runs before any cap check, so a rejected entry never reaches the count logic.
    if(StringUtil.isEmpty(info.getMobilePhone())){
      ToastUtil.show(adapter.context,"因权限不可选");
      return;
    }

    size = activity.maxCount;

    // Uses >= so the list can reach exactly maxCount. For example, with maxCount 5 a sixth add is
    // refused, while unchecking a selected entry is still allowed.
    if ("audio".equals(activity.getMeetType())
         && activity.getSelectedList().size() >= size
         && !info.isChecked()) {
      Toast.makeText(this.adapter.context, "选择人数不能超过" + size + "个", Toast.LENGTH_SHORT).show();
      return;
    }

    if ("video".equals(activity.getMeetType())
        && activity.getSelectedList().size()>=5//视频会议最多邀请5人
         && !info.isChecked()) {
      Toast.makeText(this.adapter.context, "选择人数不能超过" + 5 + "个", Toast.LENGTH_SHORT).show();
      return;
    }
    // Unlike the local contact listener, the same CorphbInfo object is passed on, so selectPeople
    // sees its updated checked flag.
    this.info.setChecked(!this.info.isChecked());
    this.holder.checkBox.setChecked(this.info.isChecked());
    this.adapter.attendView.selectPeople(this.info);
  }
}
