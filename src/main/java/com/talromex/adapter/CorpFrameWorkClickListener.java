/*
 * Passes the tapped organisation-structure entry to the adapter's selection listener if one is set
 * when the click happens; otherwise the tap is ignored.
 */
package com.talromex.adapter;

import android.view.View;

import com.talromex.entity.CorpFrameWork;

class CorpFrameWorkClickListener implements View.OnClickListener {

    final CorpFrameWorkAdapter adapter;
    final CorpFrameWork work;

    CorpFrameWorkClickListener(CorpFrameWorkAdapter corpFrameWorkAdapter, CorpFrameWork corpFrameWork) {
        adapter = corpFrameWorkAdapter;
        work = corpFrameWork;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(work);
        }
    }
}
