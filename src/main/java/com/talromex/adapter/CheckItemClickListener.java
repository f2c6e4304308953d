/*
 * Handles a tap on a CustomAdapter contact row in one of two ways, chosen by adapter.selectMode.
 * In select mode it toggles the contact's checked flag within a limit set per meeting type,
 * mirrors the flag to the row checkbox and sends a CorphbInfo built from the contact to the
 * adapter's attendView. Otherwise it opens ContactInfoActivity for the contact.
 */
package com.talromex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talromex.cloud.attend.MeetingAttendActivity;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;

class CheckItemClickListener implements View.OnClickListener {
    final CustomAdapter.ContactViewHolder holder;
    final CustomAdapter adapter;
    final Corpinhb corpinhb;

    CheckItemClickListener(CustomAdapter adapter, Corpinhb corpinhb, CustomAdapter.ContactViewHolder viewHolder) {
        this.adapter = adapter;
        this.corpinhb = corpinhb;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectMode) {
            // Select mode needs the adapter's context to be a MeetingAttendActivity, or this cast
            // throws ClassCastException.
            MeetingAttendActivity activity = (MeetingAttendActivity) adapter.context;
            int maxCount = activity.maxCount;
            // The limit blocks only adding, so an already checked contact can always be unchecked.
            // For a video meeting with 5 selected, tapping an unchecked contact shows the toast
            // and returns, while tapping a checked one clears it.
            if ("audio".equals(activity.getMeetType()) && activity.getSelectedList().size() >= maxCount && !corpinhb.isChecked()) {
                Toast.makeText(adapter.context, "选择人数不能超过" + maxCount + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("video".equals(activity.getMeetType()) && activity.getSelectedList().size() >= 5 && !corpinhb.isChecked()) {
                Toast.makeText(adapter.context, "选择人数不能超过5个", Toast.LENGTH_SHORT).show();
                return;
            }
            // The model flag is flipped first and then read back, so the checkbox and the
            // CorphbInfo both carry the new state.
            corpinhb.setChecked(!corpinhb.isChecked());
            holder.checkBox.setChecked(corpinhb.isChecked());
            CorphbInfo corphbInfo = new CorphbInfo();
            corphbInfo.setChecked(corpinhb.isChecked());
            corphbInfo.setUserId(corpinhb.getCustId());
            corphbInfo.setUserName(corpinhb.getUserName());
            corphbInfo.setMobilePhone(corpinhb.getMobilePhone1());
            corphbInfo.setUserType(5);
            adapter.attendView.selectPeople(corphbInfo);

        } else {
            Intent intent = new Intent(adapter.context, ContactInfoActivity.class);
            Bundle data = new Bundle();
            data.putString("corpFrameWorkName", "");
            data.putSerializable("corpinhb", corpinhb);
            intent.putExtra("openContactInfoWay", 5);
            intent.putExtras(data);
            adapter.context.startActivity(intent);
        }

    }
}
