/*
 * Delete action for a department row: it closes the sliding view, then asks the owning adapter to
 * remove the entry by its department code.
 */
package com.talromex.adapter;

import android.view.View;

import com.library.widget.SlidingDeleteView;
import com.talromex.entity.CorpFrameWork;

class CorpDeleteClickListener implements View.OnClickListener {
    final SlidingDeleteView slidingView;
    final int position;
    final CorpMemberAdapter owner;

    CorpDeleteClickListener(CorpMemberAdapter owner, SlidingDeleteView slidingView, int position) {
        this.owner = owner;
        this.slidingView = slidingView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        slidingView.close();
        // position - 1 maps the adapter row onto depts, so row 1 reads depts element 0; that
        // element is cast to CorpFrameWork.
        owner.removeMember(((CorpFrameWork) owner.depts.get(position - 1)).getDeptCode());
    }
}
