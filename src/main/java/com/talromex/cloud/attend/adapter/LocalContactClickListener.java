/*
 * Toggles a phone contact's selection in the meeting attendee picker and reports it to the
 * adapter's attendView. The adapter's context must be a MeetingAttendActivity. Its meeting type
 * and selected list set the cap: maxCount for audio and five for video.
 */
package com.talromex.cloud.attend.adapter;

import android.view.View;
import android.widget.Toast;

import com.talromex.bean.PhoneContact;
import com.talromex.cloud.attend.MeetingAttendActivity;

class LocalContactClickListener implements View.OnClickListener {

  final AttendLocalAdapter adapter;
  final PhoneContact contact;
  final AttendLocalAdapter.ContactViewHolder holder;

  LocalContactClickListener(AttendLocalAdapter adapter, PhoneContact contact,
      AttendLocalAdapter.ContactViewHolder holder) {
    this.adapter = adapter;
    this.contact = contact;
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    int size;
    MeetingAttendActivity activity;
    activity = (MeetingAttendActivity) this.adapter.context;
    size = activity.maxCount;

    // The cap only blocks adding, so a checked contact can always be cleared. Example: audio with
    // maxCount 8 and 8 selected rejects an unchecked contact. Any other meeting type has no cap.
    if ("audio".equals(activity.getMeetType())
         && activity.getSelectedList().size() >= size
         && !contact.Checked) {
      Toast.makeText(this.adapter.context, "选择人数不能超过" + size + "个", Toast.LENGTH_SHORT).show();
      return;
    }
    if ("video".equals(activity.getMeetType())
        && activity.getSelectedList().size() >=5 //视频会议最多邀请5人
         && !contact.Checked) {
      Toast.makeText(this.adapter.context, "选择人数不能超过" + 5 + "个", Toast.LENGTH_SHORT).show();
      return;
    }

    // The flag flips first and the checkbox mirrors it before the converted contact is handed to
    // selectPeople.
    this.contact.Checked = !this.contact.Checked;
    this.holder.checkBox.setChecked(this.contact.Checked);
    this.adapter.attendView.selectPeople(this.adapter.toCorphbInfo(this.contact));
  }
}
