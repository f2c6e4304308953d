package com.talromex.cloud;

import com.talromex.util.DialogUtil;

/**
 * Retry handler that runs requestMembers again with the keyword, corp code, search flag and
 * department code held by the EnterpriseResponseCallback.
 */
class RetryLoginAction implements DialogUtil.RetryListener {

    final EnterpriseResponseCallback callback;

    RetryLoginAction(EnterpriseResponseCallback callback){
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.activity.requestMembers(callback.keyword, callback.corpCode, callback.isSearch, callback.deptCode);
    }
}
