/*
 * Connects the activity's view fields to views found under the given root, and wires the noEdit
 * and tvCancel clicks to handlers built around the activity. unbind reverses this by nulling every
 * field and detaching both listeners.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;

public class CustomGroupActivity_ViewBinding implements Unbinder {
	private CustomGroupActivity target;

	/**
	 * Kept so unbind can detach the click listeners after the target has been cleared.
	 */
	private View noEditView;
	private View tvCancelView;

	/**
	 * Each required lookup fails with an exception that names the field when the view is missing
	 * or has the wrong type, so the layout must contain every id listed here.
	 */
	@UiThread
	public CustomGroupActivity_ViewBinding(final CustomGroupActivity target,
			View source) {
		this.target = target;

		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.llCustomBack = Utils.findRequiredViewAsType(source, R.id.ll_custom_back, "field 'llCustomBack'", LinearLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.rlCustomTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_title, "field 'rlCustomTitle'", RelativeLayout.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
		target.llEnterCustomAdd = Utils.findRequiredViewAsType(source, R.id.ll_enter_custom_add, "field 'llEnterCustomAdd'", LinearLayout.class);
		target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
		target.lists = Utils.findRequiredViewAsType(source, R.id.lists, "field 'lists'", ListView.class);
		target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
		target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
		target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
		View view;
		// noEdit is kept as a plain View because only its visibility and clicks are used.
		view = Utils.findRequiredView(source, R.id.no_edit, "field 'noEdit' and method 'onViewClicked'");
		target.noEdit = view;
		noEditView = view;
		view.setOnClickListener(new CustomGroupViewClick(this, target));

		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
		// castView checks that the view found for tv_cancel is a TextView before assigning it.
		target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		tvCancelView = view;
		view.setOnClickListener(new CustomGroupViewClickAlt(this, target));

		target.listCustom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'listCustom'", RecyclerView.class);
		target.listSearchContact = Utils.findRequiredViewAsType(source, R.id.list_search_contact, "field 'listSearchContact'", RecyclerView.class);
		target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", TextView.class);
	}

	/**
	 * Clearing target first makes a second call fail with "Bindings already cleared" instead of
	 * running again.
	 */
	@Override
	@CallSuper
	public void unbind() {
		CustomGroupActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.llCustomBack = null;
		target.tvTitle = null;
		target.rlCustomTitle = null;
		target.etSearch = null;
		target.llEnterCustomAdd = null;
		target.count = null;
		target.lists = null;
		target.letter = null;
		target.word = null;
		target.tvSearch = null;
		target.noEdit = null;
		target.tvCancel = null;
		target.listCustom = null;
		target.listSearchContact = null;
		target.searchNoData = null;

		// Detaching the listeners stops the views from keeping references to this binding and the
		// activity after unbinding.
		noEditView.setOnClickListener(null);
		noEditView = null;
		tvCancelView.setOnClickListener(null);
		tvCancelView = null;
	}
}
