/*
 * Toggles a call row's selection when it is tapped in the delete list. It keeps the row's onclick
 * flag, the activity's selected-id list, the select-all checkbox, the confirm label's colour and
 * count, and the adapter in step. The flag and the id list change together, so they must agree
 * before each tap.
 */
package com.talromex.cloud.call;

import android.view.View;
import android.widget.AdapterView;

import com.talromex.entity.CallInfo;

import java.util.Iterator;

class DeleteCallItemClickListener implements AdapterView.OnItemClickListener {
    final DeleteCallListActivity activity;

    DeleteCallItemClickListener(DeleteCallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CallInfo callInfo = activity.callInfos.get(position);
        if (!callInfo.isOnclick()) {
            callInfo.setOnclick(true);
            activity.selectedSerialIds.add(callInfo.getSerialId());
            //如果点击后判断全选状态是否可以改变
            if (!activity.allChecked) {
                boolean isAllSelected = true;
                for (CallInfo item : activity.callInfos) {
                    if (item.isTitle()) {
                        continue;
                    }
                    if (!item.isOnclick()) {
                        isAllSelected = false;
                        break;
                    }
                }
                if (isAllSelected) {
                    activity.allChecked = true;
                    activity.checkAllDel.setChecked(true);
                }
            }
        } else {
            callInfo.setOnclick(false);
            activity.selectedSerialIds.remove(callInfo.getSerialId());
            // Any deselection clears select-all, because at least one row is now unpicked.
            if (activity.allChecked) {
                activity.allChecked = false;
                activity.checkAllDel.setChecked(false);
            }
        }
        // One colour resource is used for an empty selection and another once anything is picked.
        if (activity.selectedSerialIds.size() == 0) {
            activity.tvDelSure.setTextColor(activity.getResources().getColor(2131034222));
        } else {
            activity.tvDelSure.setTextColor(activity.getResources().getColor(2131034176));
        }

        // The label is a fixed text followed by the count in parentheses, so two picks end in
        // "(2)".
        activity.tvDelSure.setText("\u786E\u5B9A" + "(" + activity.selectedSerialIds.size() + ")");
        activity.adapter.notifyDataSetChanged();
    }
}
