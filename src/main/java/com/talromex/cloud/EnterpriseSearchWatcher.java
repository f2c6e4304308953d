/*
 * Toggles the enterprise group screen between the group list with its breadcrumb and the contact
 * list as the search text changes, and requests members of the current department for non-empty
 * text.
 */
package com.talromex.cloud;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class EnterpriseSearchWatcher implements TextWatcher {
    final EnterpriseGroupActivity activity;

    EnterpriseSearchWatcher(EnterpriseGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            this.activity.lvGroups.setVisibility(0);
            this.activity.lvContacts.setVisibility(8);
            this.activity.layoutBreadcrumb.setVisibility(0);
            return;
        }
        this.activity.lvGroups.setVisibility(8);
        this.activity.lvContacts.setVisibility(0);
        this.activity.layoutBreadcrumb.setVisibility(8);
        // currentFrameWork is dereferenced without a null check, so a department must already be
        // set before any text is typed; whitespace-only input requests with an empty query.
        this.activity.requestMembers(s.toString().trim(), "2", true, this.activity.currentFrameWork.getDeptCode());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
