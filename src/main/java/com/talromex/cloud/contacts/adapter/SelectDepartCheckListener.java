/*
 * Check handler for SelectDepartAdapter. It clears the checked flag on every entry in
 * selectedDeparts, toggles the clicked department, reports it to the listener and redraws.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

class SelectDepartCheckListener implements View.OnClickListener {
    final SelectDepartAdapter adapter;
    final CorpFrameWork work;

    SelectDepartCheckListener(final SelectDepartAdapter adapter, final CorpFrameWork work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(final View v) {
        for (final CorpFrameWork selectedDepart : this.adapter.selectedDeparts) {
            selectedDepart.setChecked(false);
        }
        // The toggle reads the flag left by the loop, so a clicked entry that is also in
        // selectedDeparts always ends up checked.
        this.work.setChecked(!this.work.isChecked());
        this.adapter.listener.onDepartChecked(this.work, this.work.isChecked());
        this.adapter.notifyDataSetChanged();
    }
}
