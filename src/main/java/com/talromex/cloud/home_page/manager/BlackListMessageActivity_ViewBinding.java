/*
 * Connects BlackListMessageActivity to its layout. It finds the RecyclerView and the back view in
 * the source view, stores the list in the activity's field and sends back-view clicks to the
 * activity. unbind reverses both steps and can run only once.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class BlackListMessageActivity_ViewBinding implements Unbinder {
	private BlackListMessageActivity target;

	/**
	 * Kept so unbind can remove the click listener it attached.
	 */
	private View clickedView;

	@UiThread
	public BlackListMessageActivity_ViewBinding(final BlackListMessageActivity target, View source) {
		this.target = target;
        View view;
		// Throws IllegalStateException if the id is missing from the layout or is not a
		// RecyclerView.
		target.listBlackListConfirm = Utils.findRequiredViewAsType(source, R.id.list_black_list_confirm,
				"field 'listBlackListConfirm'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_blacklist_confirm_back, "method 'onViewClicked'");
		clickedView = view;
		view.setOnClickListener(new BlackListMessageActivityViewClickListener(this, target));
	}

	@CallSuper
	@Override
	public void unbind() {
		BlackListMessageActivity target = this.target;
		// A second unbind fails here because the first one cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.listBlackListConfirm = null;

		clickedView.setOnClickListener(null);
		clickedView = null;
	}
}
