/*
 * Connects AttendPersonFragment's view fields to views in its inflated layout, and later clears
 * them. The constructor looks up each field by resource ID in source. unbind nulls the same seven
 * fields and drops the target, so a second unbind throws.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

public class AttendPersonFragment_ViewBinding implements Unbinder {
    private AttendPersonFragment target;

    @UiThread
    public AttendPersonFragment_ViewBinding(AttendPersonFragment target, View source) {
        this.target = target;

        target.tvTitleMeet = Utils.findRequiredViewAsType(source, R.id.tv_title_meet, "field 'tvTitleMeet'", TextView.class);
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", TabViewPager.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // noEdit is only used as a plain View, so no type is requested.
        target.noEdit = Utils.findRequiredView(source, R.id.no_edit, "field 'noEdit'");
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a repeated unbind fail at once instead of
        // touching the fragment again.
        AttendPersonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMeet = null;
        target.vpView = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.noEdit = null;
        target.tvSearch = null;
        target.lv_search = null;
    }
}
