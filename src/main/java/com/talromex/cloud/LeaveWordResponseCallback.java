/*
 * On response code "000", replaces the activity's message list with the one in the reply. It then
 * builds a new MessageListAdapter over that list and attaches it to the list view.
 */
package com.talromex.cloud;

import com.talromex.adapter.MessageListAdapter;
import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;

class LeaveWordResponseCallback implements HttpCallback {
    final LeaveWordActivity activity;

    LeaveWordResponseCallback(LeaveWordActivity leaveWordActivity) {
        this.activity = leaveWordActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Comparing from the literal means a null respCode counts as a failure. Failures keep the
        // old list.
        if ("000".equals(baseResponse.respCode)) {
            this.activity.messageList = baseResponse.messageList;
            this.activity.adapter = new MessageListAdapter(this.activity, this.activity.messageList);
            this.activity.lvLeavewordList.setAdapter(this.activity.adapter);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
