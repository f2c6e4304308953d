/*
 * A ButterKnife debounced click listener that forwards clicks on a login-screen view to
 * LoginActivity.onViewClicked. The binding reference is kept but not used here.
 */
package com.talromex.cloud;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClickAction extends DebouncingOnClickListener {
	final LoginActivity_ViewBinding binding;
	final LoginActivity activity;

	LoginViewClickAction(LoginActivity_ViewBinding loginActivity_ViewBinding,
			LoginActivity loginActivity) {
		this.binding = loginActivity_ViewBinding;
		this.activity = loginActivity;
	}

	@Override
	public void doClick(View view) {
		activity.onViewClicked(view);
	}
}
