/*
 * Binds DepartmentFragment's view fields to views looked up by id in a source layout, and attaches
 * click listeners to four of them. It also keeps those four views so unbind can detach them. The
 * constructor must run before the fragment uses any bound field. Lookups are required ones, so a
 * missing view throws during binding, and the quoted description appears in the error. unbind
 * nulls every field the constructor set. A second unbind call throws because target is already
 * null.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;

public class DepartmentFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; its null state is how a repeated unbind is detected.
	 */
	private DepartmentFragment target;
	/**
	 * The clickable views are held here, apart from the fragment's fields, so unbind can still
	 * remove their listeners after those fields are nulled.
	 */
	private View rlNoEditView;
	private View tvCancelView;
	private View rlCustomItemView;
	private View rlEditPhoneView;

	@UiThread
	public DepartmentFragment_ViewBinding(DepartmentFragment target, View source) {
		this.target = target;

		// Each lookup passes the layout id plus a description that is used only in the error
		// message when the view is missing.
		target.tvUnit = Utils.findRequiredViewAsType(source, 2131232603, "field 'tvUnit'", TextView.class);
		target.listDepartmentInside = Utils.findRequiredViewAsType(source, 2131231473, "field 'listDepartmentInside'", RecyclerView.class);
		target.tvTotal = Utils.findRequiredViewAsType(source, 2131232590, "field 'tvTotal'", TextView.class);
		target.listDepartmentOutside = Utils.findRequiredViewAsType(source, 2131231474, "field 'listDepartmentOutside'", RecyclerView.class);
		// findRequiredView followed by castView is used instead of findRequiredViewAsType because
		// the untyped View is also kept in this binding for listener removal.
		View view = Utils.findRequiredView(source, 2131231905, "field 'rlNoEdit' and method 'onViewClicked'");
		target.rlNoEdit = Utils.castView(view, 2131231905, "field 'rlNoEdit'", LinearLayout.class);
		this.rlNoEditView = view;
		// rlNoEdit and tvCancel use the same listener class, each through its own instance that
		// holds this binding and the target.
		view.setOnClickListener(new DepartmentClickListener(this, target));
		target.etSearch = Utils.findRequiredViewAsType(source, 2131231029, "field 'etSearch'", ClearEditTextView.class);
		View view2 = Utils.findRequiredView(source, 2131232247, "field 'tvCancel' and method 'onViewClicked'");
		target.tvCancel = Utils.castView(view2, 2131232247, "field 'tvCancel'", TextView.class);
		this.tvCancelView = view2;
		view2.setOnClickListener(new DepartmentClickListener(this, target));
		target.viewLineChoose = Utils.findRequiredView(source, 2131232704, "field 'viewLineChoose'");
		target.ivCustomItem = Utils.findRequiredViewAsType(source, 2131231225, "field 'ivCustomItem'", ImageView.class);
		View customView = Utils.findRequiredView(source, 2131231815, "field 'rlCustomItem' and method 'onViewClicked'");
		target.rlCustomItem = Utils.castView(customView, 2131231815, "field 'rlCustomItem'", RelativeLayout.class);
		this.rlCustomItemView = customView;
		// rlCustomItem and rlEditPhone get listeners of two other classes, so each clickable
		// view's handling is set here, not in the fragment.
		customView.setOnClickListener(new DepartmentClickListener3(this, target));
		target.llNoSearch = Utils.findRequiredViewAsType(source, 2131231587, "field 'llNoSearch'", LinearLayout.class);
		View editView = Utils.findRequiredView(source, 2131231830, "field 'rlEditPhone' and method 'onViewClicked'");
		target.rlEditPhone = Utils.castView(editView, 2131231830, "field 'rlEditPhone'", RelativeLayout.class);
		this.rlEditPhoneView = editView;
		editView.setOnClickListener(new DepartmentViewClickListener(this, target));
		target.listSearch = Utils.findRequiredViewAsType(source, 2131231480, "field 'listSearch'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// target is copied to a local and cleared before the fields are nulled, so a second call
		// reaches the null check and throws.
		DepartmentFragment fragment = this.target;
		if (fragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			fragment.tvUnit = null;
			fragment.listDepartmentInside = null;
			fragment.tvTotal = null;
			fragment.listDepartmentOutside = null;
			fragment.rlNoEdit = null;
			fragment.etSearch = null;
			fragment.tvCancel = null;
			fragment.viewLineChoose = null;
			fragment.ivCustomItem = null;
			fragment.rlCustomItem = null;
			fragment.llNoSearch = null;
			fragment.rlEditPhone = null;
			fragment.listSearch = null;
			// Detaching listeners from the kept views stops those views from referencing this
			// binding and the fragment after unbind.
			this.rlNoEditView.setOnClickListener((View.OnClickListener) null);
			this.rlNoEditView = null;
			this.tvCancelView.setOnClickListener((View.OnClickListener) null);
			this.tvCancelView = null;
			this.rlCustomItemView.setOnClickListener((View.OnClickListener) null);
			this.rlCustomItemView = null;
			this.rlEditPhoneView.setOnClickListener((View.OnClickListener) null);
			this.rlEditPhoneView = null;
		}
	}
}
