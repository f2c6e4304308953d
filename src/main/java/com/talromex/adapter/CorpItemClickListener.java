/*
 * Row click handler for CorpFrameworkAdapter that flips the row's checkbox and announces the
 * change on the default EventBus rather than editing the adapter's selection. A newly checked row
 * posts a CorpFrameWorkSelectEvent carrying the department. An unchecked row posts a
 * CorpFrameWorkRemoveEvent only when that department is in the adapter's selectedDepts.
 */
package com.talromex.adapter;

import android.view.View;

import app.mvp.event.CorpFrameWorkRemoveEvent;
import app.mvp.event.CorpFrameWorkSelectEvent;

import com.talromex.entity.CorpFrameWork;

import org.greenrobot.eventbus.EventBus;

class CorpItemClickListener implements View.OnClickListener {
    final CorpFrameworkAdapter adapter;

    final CorpFrameworkAdapter.CorpViewHolder holder;

    final CorpFrameWork work;

    CorpItemClickListener(CorpFrameworkAdapter adapter, CorpFrameworkAdapter.CorpViewHolder holder, CorpFrameWork work) {
        this.adapter = adapter;
        this.holder = holder;
        this.work = work;
    }

    @Override
    public void onClick(View v) {
        // Toggling first means the branch below reads the new state.
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            CorpFrameWorkSelectEvent event = new CorpFrameWorkSelectEvent();
            event.work = work;
            EventBus.getDefault().post(event);
        } else {
            if (adapter.selectedDepts.size() > 0) {
                if (adapter.selectedDepts.contains(work)) {
                    CorpFrameWorkRemoveEvent event = new CorpFrameWorkRemoveEvent();
                    event.work = work;
                    EventBus.getDefault().post(event);
                }
            }
        }
    }
}
