/*
 * Click handler for one DepartmentAdapter2 row that asks the adapter to download that department.
 * It passes the row's arrow view, enterprise id, department code, position and name.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

class ContactItemClickListener implements View.OnClickListener {
    final DepartmentAdapter2 owner;
    final CorpFrameWork work;
    final DepartmentAdapter2.DepartmentViewHolder holder;
    final int position;

    ContactItemClickListener(final DepartmentAdapter2 owner, final CorpFrameWork work, final DepartmentAdapter2.DepartmentViewHolder holder, final int position) {
        this.owner = owner;
        this.work = work;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Clicks on an item that is already downloading are ignored, so one row cannot start a
        // second request.
        if (!this.work.isDownloading()) {
            this.owner.requestDownload(this.holder.arrowView, this.work.getEntId(), this.work.getDeptCode(), this.position, this.work.getDeptName());
        }
    }
}
