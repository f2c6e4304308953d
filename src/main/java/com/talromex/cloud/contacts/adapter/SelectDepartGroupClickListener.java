/*
 * Row handler for SelectDepartAdapter that first clears the checked flag on every entry in
 * selectedDeparts. A department with sub-departments is then passed by code to
 * onSubDepartmentClick. A leaf is checked or unchecked, reported through onDepartChecked, and the
 * list is redrawn.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

import java.util.Iterator;

class SelectDepartGroupClickListener implements View.OnClickListener {
    final SelectDepartAdapter adapter;
    final CorpFrameWork work;

    SelectDepartGroupClickListener(final SelectDepartAdapter adapter, final CorpFrameWork work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(final View v) {
        for (final CorpFrameWork selectedDepart : this.adapter.selectedDeparts) {
            selectedDepart.setChecked(false);
        }
        if (this.work.isHasSubDepartment()) {
            this.adapter.listener.onSubDepartmentClick(this.work.getDeptCode());
        }
        else {
            // An unchecked leaf checks each entry in selectedDeparts with the same department
            // code. For example, clicking "D1" checks every "D1" entry there, and work's own flag
            // changes only if it is one of those objects.
            if (!this.work.isChecked()) {
                for (final CorpFrameWork frameWork : this.adapter.selectedDeparts) {
                    if (frameWork.getDeptCode().equals(this.work.getDeptCode())) {
                        frameWork.setChecked(true);
                    }
                }
            }
            else {
                final Iterator<CorpFrameWork> iterator = this.adapter.selectedDeparts.iterator();
                while (iterator.hasNext()) {
                    iterator.next().setChecked(false);
                }
            }
            this.adapter.listener.onDepartChecked(this.work, this.work.isChecked());
            this.adapter.notifyDataSetChanged();
        }
    }
}
