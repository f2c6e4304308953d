/*
 * Wires MeetingAttendActivity's views in the ButterKnife style. The constructor looks up the back
 * bar, the selected-people list and the confirm text, stores them in the activity's
 * package-private fields, and attaches a click listener to the two clickable views. unbind
 * reverses all of this once.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MeetingAttendActivity_ViewBinding implements Unbinder
{
    private MeetingAttendActivity target;
    private View llChooseBackView;
    private View tvChooseSureView;

    @UiThread
    public MeetingAttendActivity_ViewBinding(MeetingAttendActivity activity, View view)
    {
        this.target = activity;
        // findRequiredView fails with this description if the id is missing from the layout,
        // naming the field and method that depend on it.
        View backView = Utils.findRequiredView(view, R.id.ll_choose_back, "field 'llChooseBack' and method 'onViewClicked'");
        activity.llChooseBack = Utils.castView(backView, R.id.ll_choose_back, "field 'llChooseBack'", LinearLayout.class);
        // Kept so that unbind can detach the listener after the activity field has been cleared.
        this.llChooseBackView = backView;
        backView.setOnClickListener(new MeetingAttendClickListener(this, activity));
        activity.selectList = Utils.findRequiredViewAsType(view, R.id.select_list, "field 'selectList'", RecyclerView.class);
        View sureView = Utils.findRequiredView(view, R.id.tv_choose_sure, "field 'tvChooseSure' and method 'onViewClicked'");
        activity.tvChooseSure = Utils.castView(sureView, R.id.tv_choose_sure, "field 'tvChooseSure'", TextView.class);
        this.tvChooseSureView = sureView;
        sureView.setOnClickListener(new MeetingAttendSecondaryClickListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MeetingAttendActivity activity = this.target;
        // A second call finds target null and throws, so each binding can be released only once.
        // Both the activity fields and the stored listener views are nulled.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
            activity.llChooseBack = null;
            activity.selectList = null;
            activity.tvChooseSure = null;
            this.llChooseBackView.setOnClickListener(null);
            this.llChooseBackView = null;
            this.tvChooseSureView.setOnClickListener(null);
            this.tvChooseSureView = null;
        }
    }
}
