/*
 * Connects AddPeopleActivity's fields to views in its layout and registers five click targets,
 * following ButterKnife's Unbinder pattern. The constructor must run with the inflated root before
 * the activity reads any bound field. unbind clears the fields, detaches each listener and drops
 * the view references. The binding keeps its own references to the clickable views because three
 * of them (back, numbers row, department row) are not stored on the activity at all.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class AddPeopleActivity_ViewBinding implements Unbinder {
    private AddPeopleActivity target;
    private View btnAddSureView;
    private View edPasswordView;
    private View backView;
    private View phoneSelectView;
    private View deptSelectView;

    @UiThread
    public AddPeopleActivity_ViewBinding(AddPeopleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The confirm button is looked up once as a View so one object is both the typed field and
        // the registered click target.
        View btnAddSure = butterknife.internal.Utils.findRequiredView(source, R.id.btn_add_sure, "field 'btnAddSure' and method 'onViewClicked'");
        target.btnAddSure = butterknife.internal.Utils.castView(btnAddSure, R.id.btn_add_sure, "field 'btnAddSure'", Button.class);
        this.btnAddSureView = btnAddSure;
        btnAddSure.setOnClickListener(new AddPeopleViewClickListener(this, target));
        target.tvDapart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_dapart, "field 'tvDapart'", TextView.class);
        target.phoneList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_list, "field 'phoneList'", RecyclerView.class);
        target.tvPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPosition = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", TextView.class);
        // The password field is both a bound TextView and a click target; that is how a tap on it
        // reaches the activity's password reload.
        View edPassword = butterknife.internal.Utils.findRequiredView(source, R.id.ed_password, "field 'edPassword' and method 'onViewClicked'");
        target.edPassword = butterknife.internal.Utils.castView(edPassword, R.id.ed_password, "field 'edPassword'", TextView.class);
        this.edPasswordView = edPassword;
        edPassword.setOnClickListener(new AddPeopleClickFirst(this, target));
        target.rlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // The back, number-row and department-row views are click targets only, so only this
        // binding holds them.
        final View back = butterknife.internal.Utils.findRequiredView(source, R.id.top_iv_back, "method 'onViewClicked'");
        this.backView = back;
        back.setOnClickListener(new AddPeopleClickSecond(this, target));
        final View numbers = butterknife.internal.Utils.findRequiredView(source, R.id.rl_numbers, "method 'onViewClicked'");
        this.phoneSelectView = numbers;
        numbers.setOnClickListener(new AddPeopleClickThird(this, target));
        final View dapart = butterknife.internal.Utils.findRequiredView(source, R.id.rl_dapart, "method 'onViewClicked'");
        this.deptSelectView = dapart;
        dapart.setOnClickListener(new AddPeopleClickFourth(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPeopleActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etName = null;
        target.btnAddSure = null;
        target.tvDapart = null;
        target.phoneList = null;
        target.tvPhone = null;
        target.etPosition = null;
        target.edPassword = null;
        target.rlRoot = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listener objects that point at the activity.
        this.btnAddSureView.setOnClickListener(null);
        this.btnAddSureView = null;
        this.edPasswordView.setOnClickListener(null);
        this.edPasswordView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.phoneSelectView.setOnClickListener(null);
        this.phoneSelectView = null;
        this.deptSelectView.setOnClickListener(null);
        this.deptSelectView = null;
    }
}
