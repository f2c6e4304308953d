/*
 * Toggles a whole group in the contact selection. Checking a group marks the group and each member
 * and adds each member's userId to selectedIds; unchecking reverses both. The selected count is
 * then logged and posted through postSelectedCount.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;

import com.talromex.adapter.ContactListAdapter2;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.util.LogUtil;

class GroupCheckListener implements ContactListAdapter2.OnCheckClickListener {
    final AttendCustomContactFragment fragment;

    GroupCheckListener(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onCheck(int i) {
        // i is an index into the fragment's groups list.
        CorpFrameWork corpFrameWork = (CorpFrameWork) this.fragment.groups.get(i);
        if (!corpFrameWork.isChecked()) {
            corpFrameWork.setChecked(true);
            for (CorphbInfo mapContact : corpFrameWork.getUserList()) {
                this.fragment.selectedIds.add(mapContact.getUserId());
                mapContact.setChecked(true);
            }
        } else {
            corpFrameWork.setChecked(false);
            for (CorphbInfo mapContact2 : corpFrameWork.getUserList()) {
                // Removal goes by userId, so a member who was also selected on its own is
                // deselected too.
                this.fragment.selectedIds.remove(mapContact2.getUserId());
                mapContact2.setChecked(false);
            }
        }
        LogUtil.debug("AttendCustomContactFragment", "当前选中人数：" + this.fragment.selectedIds.size());
        this.fragment.postSelectedCount();
    }
}
