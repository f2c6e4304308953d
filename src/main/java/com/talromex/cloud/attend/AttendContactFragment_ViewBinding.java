/*
 * Connects AttendContactFragment's view fields to views found by id in the inflated layout and
 * attaches click listeners to the six clickable ones, each listener holding this binding and the
 * fragment. The constructor uses ButterKnife's required-view lookups, which fail when a view is
 * missing. unbind reverses the work: it nulls the fragment's fourteen view fields and removes the
 * listeners.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;

public class AttendContactFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already cleared.
     */
    private AttendContactFragment target;
    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    private View noEditView;
    private View cancelView;
    private View localContactView;
    private View addContactView;
    private View companyView;
    private View customerContactView;

    @UiThread
    public AttendContactFragment_ViewBinding(final AttendContactFragment target, View source) {
        this.target = target;
        View view;
        // The description string appears in the lookup's error message if the view is missing.
        view = Utils.findRequiredView(source, 2131232664, "method 'onViewClicked'");
        target.vNoEdit = view;
        noEditView = view;
        view.setOnClickListener(new ContactBindingClickOne(this, target));
        target.tvSearch = Utils.findRequiredViewAsType(source, 2131232536, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, 2131231029, "field 'etSearch'", ClearEditTextView.class);
        // A view that is both a field and a click target is found once, cast to the field type and
        // then given its listener.
        view = Utils.findRequiredView(source, 2131232247, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, 2131232247, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new ContactBindingClickTwo(this, target));
        target.unitContactList = Utils.findRequiredViewAsType(source, 2131232642, "field 'unitContactList'", RecyclerView.class);
        target.unitContact = Utils.findRequiredViewAsType(source, 2131232641, "field 'unitContact'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, 2131231633, "field 'localContact' and method 'onViewClicked'");
        target.localContact = Utils.castView(view, 2131231633, "field 'localContact'", TextView.class);
        localContactView = view;
        view.setOnClickListener(new ContactBindingClickThree(this, target));
        target.root = Utils.findRequiredViewAsType(source, 2131232000, "field 'root'", LinearLayout.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, 2131232027, "field 'lvSearch'", RecyclerView.class);
        target.svContact = Utils.findRequiredViewAsType(source, 2131232080, "field 'svContact'", ScrollView.class);
        view = Utils.findRequiredView(source, 2131230761, "field 'add_contact' and method 'onViewClicked'");
        target.add_contact = Utils.castView(view, 2131230761, "field 'add_contact'", TextView.class);
        addContactView = view;
        view.setOnClickListener(new ContactBindingClickFour(this, target));
        view = Utils.findRequiredView(source, 2131230773, "field 'company' and method 'onViewClicked'");
        target.company = Utils.castView(view, 2131230773, "field 'company'", TextView.class);
        companyView = view;
        view.setOnClickListener(new ContactBindingClickFive(this, target));
        target.line10 = Utils.findRequiredView(source, 2131231437, "field 'line10'");
        view = Utils.findRequiredView(source, 2131230933, "field 'customerContact' and method 'onViewClicked'");
        target.customerContact = Utils.castView(view, 2131230933, "field 'customerContact'", TextView.class);
        customerContactView = view;
        // customerContact gets its own listener class, separate from the numbered ones used for
        // the other five views.
        view.setOnClickListener(new ContactBindingClickNoArg(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendContactFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind reaches the exception.
            this.target = null;
            target.vNoEdit = null;
            target.tvSearch = null;
            target.etSearch = null;
            target.tvCancel = null;
            target.unitContactList = null;
            target.unitContact = null;
            target.localContact = null;
            target.root = null;
            target.lvSearch = null;
            target.svContact = null;
            target.add_contact = null;
            target.company = null;
            target.line10 = null;
            target.customerContact = null;
            this.noEditView.setOnClickListener(null);
            this.noEditView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.localContactView.setOnClickListener(null);
            this.localContactView = null;
            this.addContactView.setOnClickListener(null);
            this.addContactView = null;
            this.companyView.setOnClickListener(null);
            this.companyView = null;
            this.customerContactView.setOnClickListener(null);
            this.customerContactView = null;
        }
    }
}
