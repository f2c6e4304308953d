package com.talromex.adapter;

import android.view.View;

import app.event.dept.DeselectDeptEvent;
import app.event.dept.SelectDeptEvent;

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
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            SelectDeptEvent event = new SelectDeptEvent();
            event.dept = work;
            EventBus.getDefault().post(event);
        } else {
            if (adapter.selectedDepts.size() > 0) {
                if (adapter.selectedDepts.contains(work)) {
                    DeselectDeptEvent event = new DeselectDeptEvent();
                    event.dept = work;
                    EventBus.getDefault().post(event);
                }
            }
        }
    }
}
