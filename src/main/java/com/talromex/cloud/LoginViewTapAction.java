/*
 * A ButterKnife debounced click listener that passes taps on a login-screen view to
 * LoginActivity.onViewClicked. It stores the binding without using it.
 */
package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewTapAction extends DebouncingOnClickListener {
	final LoginActivity_ViewBinding binding;
	final LoginActivity activity;

	LoginViewTapAction(LoginActivity_ViewBinding loginActivity_ViewBinding,
			LoginActivity loginActivity) {
		this.binding = loginActivity_ViewBinding;
		this.activity = loginActivity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
