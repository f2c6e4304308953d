/*
 * Handles a tap on the enterprise list: it records the tapped entry's id as the switch target and
 * asks for confirmation only when that id differs from the current enterprise.
 */
package com.talromex.cloud.me;

import android.view.View;
import android.widget.AdapterView;

import com.talromex.entity.EnterListInfo;

class EnterListItemClickListener implements AdapterView.OnItemClickListener {
  final EnterListUpdateTask holder;

  EnterListItemClickListener(EnterListUpdateTask enterListUpdateTask) {
    this.holder = enterListUpdateTask;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // targetEntId is set even when the current enterprise is tapped, but then no dialog opens.
    this.holder.callback.activity.targetEntId = ((EnterListInfo)this.holder.callback.activity.enterList.get(position)).getEntId();
    if(!this.holder.callback.activity.entId.equals(this.holder.callback.activity.targetEntId)) {
      this.holder.callback.activity.showSwitchEnterDialog();
    }

  }
}
