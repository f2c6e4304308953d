/*
 * Removes one attendee when its tag is tapped, following the same steps as the other remove
 * listeners. Adapter and activity end up holding the same list, and EventBus subscribers receive
 * that list after the removal.
 */
package com.talromex.cloud.attend.adapter;

import android.view.View;

import com.talromex.cloud.attend.MeetingAttendActivity;
import com.talromex.entity.CorphbInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class RemoveAttendTagListener implements View.OnClickListener {

    final AttendAdapter adapter;
    final CorphbInfo info;

    RemoveAttendTagListener(AttendAdapter adapter, CorphbInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        info.setChecked(false);
        List<CorphbInfo> dateInfos = this.adapter.infos;
        dateInfos.remove(this.info);
        ((MeetingAttendActivity) this.adapter.context).selectedList=dateInfos;
        if (null != this.adapter.listener)
            this.adapter.listener.onSelectionChanged(this.info);
        EventBus.getDefault().post(this.adapter.infos);
        // notifyDataSetChanged comes last, so the redraw reads the list after removal.
        this.adapter.notifyDataSetChanged();
    }
}
