/*
 * Stores the tapped member as selectedUser. It offers the removal dialog only when no queryUser
 * extra was given and the row is not the first one, where the host is placed.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.AdapterView;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
  final ChatAddSettingActivity activity;

  MemberItemClickListener(ChatAddSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.selectedUser = activity.allMembers.get(position);
    if ((activity.queryUser == null) && position > 0) {
      activity.showKickDialog();
    }
  }
}
