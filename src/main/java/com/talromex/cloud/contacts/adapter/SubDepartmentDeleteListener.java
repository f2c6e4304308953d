/*
 * Swipe-menu delete button for a sub-department row in OrgContactAdapter.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

class SubDepartmentDeleteListener implements View.OnClickListener {
    final OrgContactAdapter adapter;
    final OrgContactAdapter.DeptViewHolder holder;
    final CorpFrameWork work;

    SubDepartmentDeleteListener(OrgContactAdapter adapter, OrgContactAdapter.DeptViewHolder holder, CorpFrameWork work) {
        this.adapter = adapter;
        this.holder = holder;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        holder.slidingView.close();
        // The sliding menu is closed first, then the adapter and the row's department code are
        // passed to OrgContactAdapter.access$3700.
        OrgContactAdapter.access$3700(adapter, work.getDeptCode());
    }
}
