/*
 * Retry hook for a contact load. It repeats loadContacts on the holder's fragment with the same
 * keyword, entity id, refresh flag and page token that the holder kept.
 */
package com.talromex.cloud;

import com.talromex.util.DialogUtil;

class DeferredActionCallback implements DialogUtil.RetryListener {
    final CustomManageEnterCallback holder;

    DeferredActionCallback(CustomManageEnterCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onRetry() {
        this.holder.fragment.loadContacts(this.holder.keyword, this.holder.entId, this.holder.isRefresh, this.holder.pageToken);
    }
}
