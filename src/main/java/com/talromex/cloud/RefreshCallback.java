/*
 * Retry listener that reruns requestContacts on the same fragment with the corp ID, ent ID,
 * refresh flag and phone saved on LoadContactsCallback.
 */
package com.talromex.cloud;

import com.talromex.util.DialogUtil;

class RefreshCallback implements DialogUtil.RetryListener {
    final LoadContactsCallback source;

    RefreshCallback(LoadContactsCallback source) {
        this.source = source;
    }

    @Override
    public void onRetry() {
        LoadContactsCallback cb = source;
        cb.fragment.requestContacts(cb.corpId, cb.entId, cb.isRefresh, cb.phone);
    }
}
