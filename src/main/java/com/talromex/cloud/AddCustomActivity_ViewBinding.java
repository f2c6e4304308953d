/*
 * Butter Knife view binding for AddCustomActivity. The constructor looks up each view id in the
 * source view, casts it to its declared type and stores it in the activity's package-private
 * fields, so those fields must stay non-private. unbind clears the target reference and every
 * bound field, and may only run once.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddCustomActivity_ViewBinding implements Unbinder {
    private AddCustomActivity target;

    @UiThread
    public AddCustomActivity_ViewBinding(AddCustomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type, so the layout must contain each of these ids.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCampeny = Utils.findRequiredViewAsType(source, R.id.et_campeny, "field 'etCampeny'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etZhiwei = Utils.findRequiredViewAsType(source, R.id.et_zhiwei, "field 'etZhiwei'", EditText.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llAddCustomBack = Utils.findRequiredViewAsType(source, R.id.ll_add_custom_back, "field 'llAddCustomBack'", LinearLayout.class);
        target.rlAddCustomTitle = Utils.findRequiredViewAsType(source, R.id.rl_add_custom_title, "field 'rlAddCustomTitle'", RelativeLayout.class);
        target.etPbxPhone = Utils.findRequiredViewAsType(source, R.id.et_pbx_phone, "field 'etPbxPhone'", EditText.class);
        target.etExtPhone = Utils.findRequiredViewAsType(source, R.id.et_ext_phone, "field 'etExtPhone'", EditText.class);
        target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
        target.etPhone3 = Utils.findRequiredViewAsType(source, R.id.et_phone_3, "field 'etPhone3'", EditText.class);
        target.etDept = Utils.findRequiredViewAsType(source, R.id.et_dept, "field 'etDept'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCustomActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above holds even for later calls.
        this.target = null;

        // Dropping the view references lets the views be released once the activity no longer
        // needs them.
        target.etName = null;
        target.etCampeny = null;
        target.etPhone = null;
        target.etZhiwei = null;
        target.tvSave = null;
        target.ivBack = null;
        target.llAddCustomBack = null;
        target.rlAddCustomTitle = null;
        target.etPbxPhone = null;
        target.etExtPhone = null;
        target.etPhone2 = null;
        target.etPhone3 = null;
        target.etDept = null;
        target.etEmail = null;
    }
}
