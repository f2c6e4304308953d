/*
 * Remove handler for one entry of SelectDepartBottomAdapter. It unchecks the department, drops it
 * from selectedDeparts, tells the listener if one is set, and redraws.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

class SelectedDepartRemoveListener implements View.OnClickListener {
    final SelectDepartBottomAdapter adapter;
    final CorpFrameWork work;

    SelectedDepartRemoveListener(final SelectDepartBottomAdapter adapter, final CorpFrameWork work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(final View v) {
        this.work.setChecked(false);
        this.adapter.selectedDeparts.remove(this.work);
        // The listener is optional; without it the removal is still applied and redrawn.
        if (this.adapter.listener != null) {
            this.adapter.listener.onDepartRemoved(this.work);
        }
        this.adapter.notifyDataSetChanged();
    }
}
