/*
 * Toggles the checked state of a tapped search result in AttendEnterGroupActivity, syncs it
 * through syncCheckedState, refreshes both the search and the contact list, and shows the
 * selection count on the confirm button.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.talromex.entity.CorphbInfo;
import com.talromex.util.LogUtil;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final AttendEnterGroupActivity activity;
    ResultItemClickListener(AttendEnterGroupActivity activity){
        this.activity = activity;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // position indexes the activity's searchResults, which must be the list behind the search
        // adapter that was tapped.
        CorphbInfo info = (CorphbInfo) activity.searchResults.get(position);
        if(info.isChecked()){
            info.setChecked(false);
            LogUtil.log("AttendEnterGroupActivity", "查询反选："+info.getUserName()+",userId:"+info.getUserId());
        }else{
            info.setChecked(true);
            LogUtil.log("AttendEnterGroupActivity", "查询选中："+info.getUserName()+",userId:"+info.getUserId());
        }
        // Runs before the refreshes and the count read, so both lists and the label reflect the
        // new state.
        activity.syncCheckedState(info);
        activity.searchAdapter.notifyDataSetChanged();
        activity.contactAdapter.notifyDataSetChanged();

        LogUtil.log("AttendEnterGroupActivity", "当前选中个数："+activity.selectedUserIds.size());

        // The count comes from selectedUserIds, so with 3 ids selected the button reads 完成(3).
        activity.confirmButton.setText("完成("+activity.selectedUserIds.size()+")");
    }
}
