/*
 * Binds EnterpriseGroupFragment's view fields to views looked up by id, and attaches click
 * listeners to etSearch, vNoEdit and tvCancel. It also keeps those three views so unbind can
 * detach their listeners. Required lookups throw during construction if a view is missing. unbind
 * nulls every field the constructor set. A second call throws because target is already null.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;
import com.talromex.view.TabViewPager;

public class EnterpriseGroupFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; its null state marks the binding as spent.
     */
    private EnterpriseGroupFragment target;
    /**
     * These views are kept apart from the fragment fields so their listeners can still be removed
     * after unbind nulls those fields.
     */
    private View etSearchView;
    private View vNoEditView;
    private View tvCancelView;

    @UiThread
    public EnterpriseGroupFragment_ViewBinding(EnterpriseGroupFragment target, View source) {
        this.target = target;

        target.listGroup = Utils.findRequiredViewAsType(source, 2131231475, "field 'listGroup'", RecyclerView.class);
        target.listPeople = Utils.findRequiredViewAsType(source, 2131231478, "field 'listPeople'", RecyclerView.class);
        // etSearch is found as an untyped View first so the same view can be cast for the field
        // and also kept for listener removal.
        View view = Utils.findRequiredView(source, 2131231029, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, 2131231029, "field 'etSearch'", ClearEditTextView.class);
        this.etSearchView = view;
        view.setOnClickListener(new EnterpriseGroupClickListener(this, target));
        target.vpView = Utils.findRequiredViewAsType(source, 2131232726, "field 'vpView'", TabViewPager.class);
        target.llNoSearch = Utils.findRequiredViewAsType(source, 2131231587, "field 'llNoSearch'", RelativeLayout.class);
        target.listSearch = Utils.findRequiredViewAsType(source, 2131231480, "field 'listSearch'", RecyclerView.class);
        target.slNoSearch = Utils.findRequiredViewAsType(source, 2131232051, "field 'slNoSearch'", ScrollView.class);
        // vNoEdit is bound as a plain View with no cast, matching the fragment field's type.
        View view2 = Utils.findRequiredView(source, 2131232664, "field 'vNoEdit' and method 'onViewClicked'");
        target.vNoEdit = view2;
        this.vNoEditView = view2;
        view2.setOnClickListener(new EnterpriseGroupViewClickListener(this, target));
        target.tvSearch = Utils.findRequiredViewAsType(source, 2131232536, "field 'tvSearch'", TextView.class);
        View view3 = Utils.findRequiredView(source, 2131232247, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view3, 2131232247, "field 'tvCancel'", TextView.class);
        this.tvCancelView = view3;
        // Each clickable view gets a different listener class, each holding this binding and the
        // target.
        view3.setOnClickListener(new EnterpriseGroupButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and cleared before any field is touched, so a repeated call fails at
        // the null check.
        EnterpriseGroupFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.listGroup = null;
            fragment.listPeople = null;
            fragment.etSearch = null;
            fragment.vpView = null;
            fragment.llNoSearch = null;
            fragment.listSearch = null;
            fragment.slNoSearch = null;
            fragment.vNoEdit = null;
            fragment.tvSearch = null;
            fragment.tvCancel = null;
            // Listener removal runs after the fragment fields are nulled and uses the views kept
            // in this binding.
            this.etSearchView.setOnClickListener((View.OnClickListener) null);
            this.etSearchView = null;
            this.vNoEditView.setOnClickListener((View.OnClickListener) null);
            this.vNoEditView = null;
            this.tvCancelView.setOnClickListener((View.OnClickListener) null);
            this.tvCancelView = null;
        }
    }
}
