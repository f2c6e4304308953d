/*
 * Binds the three views of a live-member row to a MeetingMember holder by id and clears them again
 * on unbind. ButterKnife.bind in the holder's constructor uses this class.
 */
package com.talromex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class LiveMemberAdapter$MeetingMember_ViewBinding implements Unbinder {
    private LiveMemberAdapter.MeetingMember target;

    @UiThread
    public LiveMemberAdapter$MeetingMember_ViewBinding(LiveMemberAdapter.MeetingMember meetingMember, View view) {
        this.target = meetingMember;
        // findRequiredViewAsType throws IllegalStateException when an id is missing from the row
        // or its view has a different type.
        meetingMember.tvItemLiveMember = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_item_live_member, "field 'tvItemLiveMember'", TextView.class);
        meetingMember.ivItemLiveMember = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_item_live_member, "field 'ivItemLiveMember'", ImageView.class);
        meetingMember.tvItemLiveMemberName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_item_live_member_name, "field 'tvItemLiveMemberName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMemberAdapter.MeetingMember meetingMember = this.target;
        if (meetingMember == null) {
            // A second unbind fails here, because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        meetingMember.tvItemLiveMember = null;
        meetingMember.ivItemLiveMember = null;
        meetingMember.tvItemLiveMemberName = null;
    }
}
