/*
 * Logs the response code and total of a voice-message record request. Failures and responses leave
 * the screen unchanged.
 */
package com.talromex.cloud;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.LogUtil;

class LeaveWordRecordResponseCallback implements HttpCallback {
    final LeaveWordRecordActivity activity;

    LeaveWordRecordResponseCallback(LeaveWordRecordActivity leaveWordRecordActivity) {
        this.activity = leaveWordRecordActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        LogUtil.debug("leavewordT", "RLCODE:" + baseResponse.getRespCode() + "~~~~" + baseResponse.getTotal());
    }
}
