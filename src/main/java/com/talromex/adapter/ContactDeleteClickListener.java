/*
 * Delete action for a contact row in a sliding list. On tap it closes the sliding view and passes
 * the contact's user id to the adapter's deleteDepartment.
 */
package com.talromex.adapter;

import android.view.View;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorphbInfo;

class ContactDeleteClickListener implements View.OnClickListener {
    final SlidingDeleteView slidingView;
    final CorpMemberAdapter adapter;
    final CorphbInfo info;

    ContactDeleteClickListener(CorpMemberAdapter adapter, SlidingDeleteView slidingView, CorphbInfo info) {
        this.adapter = adapter;
        this.slidingView = slidingView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The panel is closed before the adapter call, so the row ends up collapsed whatever the
        // deletion does.
        slidingView.close();
        adapter.deleteDepartment(info.getUserId());
    }
}
