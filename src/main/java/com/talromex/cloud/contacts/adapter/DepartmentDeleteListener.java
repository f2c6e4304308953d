/*
 * Swipe-menu delete button for a department row in DepartmentAdapter.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

class DepartmentDeleteListener implements View.OnClickListener {
    final DepartmentAdapter adapter;
    final DepartmentAdapter.DepartmentViewHolder holder;
    final CorpFrameWork work;

    DepartmentDeleteListener(DepartmentAdapter adapter, DepartmentAdapter.DepartmentViewHolder holder, CorpFrameWork work) {
        this.adapter = adapter;
        this.holder = holder;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        // The sliding menu is closed first, then deleteDepartment sends the request for the row's
        // department code.
        holder.slidingview.close();
        adapter.deleteDepartment(work.getDeptCode());
    }
}
