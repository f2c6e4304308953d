/*
 * Handles a tap on a search result in one of two modes, chosen by whether the row's checkbox is
 * visible. With the checkbox hidden, the tap opens ContactInfoActivity for the contact. With it
 * visible, the tap toggles attendee selection under the same phone-number check and
 * per-meeting-type caps used by the picker's other listeners.
 */
package com.talromex.cloud.attend.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talromex.util.ToastUtil;

import com.talromex.cloud.attend.MeetingAttendActivity;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.StringUtil;

class SearchContactClickListener implements View.OnClickListener {

  final SearchContactAdapter adapter;
  final SearchContactAdapter.SearchViewHoldr holder;
  final CorphbInfo info;

  SearchContactClickListener(SearchContactAdapter adapter, SearchContactAdapter.SearchViewHoldr holder, CorphbInfo info) {
    this.adapter = adapter;
    this.holder = holder;
    this.info = info;
  }

  @Override public void onClick(View view) {
    // A hidden or gone checkbox means the list is only for browsing. The contact is sent
    // serialized under "corphbInfo".
    if (holder.checkBox.getVisibility() != View.VISIBLE) {
      Intent intent = new Intent(adapter.context, ContactInfoActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("corphbInfo", info);
      // A non-null userId picks mode 3; otherwise mode 7 is used.
      if(this.info.getUserId()!=null){
        intent.putExtra("openContactInfoWay",3); //查看公司联系人信息
        }else{
        intent.putExtra("openContactInfoWay",7); //查看本地联系人信息
        }
      intent.putExtras(bundle);
      adapter.context.startActivity(intent);
    }else{
      // In selection mode the adapter's context must be a MeetingAttendActivity, or this cast
      // throws.
      MeetingAttendActivity activity = (MeetingAttendActivity) this.adapter.context;
      if(StringUtil.isEmpty(info.getMobilePhone())){
        ToastUtil.show(adapter.context,"因权限不可选");
        return;
      }

      int size = activity.maxCount;

      // The caps only stop adding an unchecked entry. Example: a video meeting with 5 selected
      // refuses a sixth but still lets a checked one be cleared.
      if ("audio".equals(activity.getMeetType())
          && activity.getSelectedList().size() >= size
          && !info.isChecked()) {
        Toast.makeText(this.adapter.context, "选择人数不能超过" + size + "个", Toast.LENGTH_SHORT)
            .show();
        return;
      }
      if ("video".equals(activity.getMeetType())
          && activity.getSelectedList().size() >= 5//视频会议最多邀请5人
          && !info.isChecked()
      ) {
        Toast.makeText(this.adapter.context, "选择人数不能超过" + 5 + "个", Toast.LENGTH_SHORT).show();
        return;
      }
      info.setChecked(!info.isChecked());
      holder.checkBox.setChecked(info.isChecked());
      // attendView may be null here. The checked flag and checkbox are still toggled, but no
      // selection is reported.
      if (null == this.adapter.attendView) {
        return;
      }
      this.adapter.attendView.selectPeople(info);
    }
  }
}
