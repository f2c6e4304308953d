/*
 * Binds AddDepartActivity's views in the ButterKnife style. The constructor finds the required
 * views in the inflated source, assigns them to the activity's fields and attaches click listeners
 * that hold both this binding and the activity. unbind reverses all of this. Binding must happen
 * before the activity reads its fields, and unbind may run only once.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

public class AddDepartActivity_ViewBinding implements Unbinder {
    private AddDepartActivity target;
    private View btnAddSureView;
    private View cancelView;

    @UiThread
    public AddDepartActivity_ViewBinding(AddDepartActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etAddDepart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_add_depart, "field 'etAddDepart'", EditText.class);
        // The confirm button is fetched as a plain View so the same object can serve as both the
        // typed field and the click target.
        View btnAddSure = butterknife.internal.Utils.findRequiredView(source, R.id.btn_add_sure, "field 'btnAddSure' and method 'onViewClicked'");
        target.btnAddSure = butterknife.internal.Utils.castView(btnAddSure, R.id.btn_add_sure, "field 'btnAddSure'", Button.class);
        this.btnAddSureView = btnAddSure;
        btnAddSure.setOnClickListener(new AddDepartFirstClickListener(this, target));
        // The back view is only a click target, so only this binding holds a reference to it.
        final View cancel = butterknife.internal.Utils.findRequiredView(source, R.id.top_iv_back, "method 'onViewClicked'");
        this.cancelView = cancel;
        cancel.setOnClickListener(new AddDepartSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDepartActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etAddDepart = null;
        target.btnAddSure = null;

        // Listeners are detached so these views stop holding objects that point at the activity.
        this.btnAddSureView.setOnClickListener(null);
        this.btnAddSureView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
