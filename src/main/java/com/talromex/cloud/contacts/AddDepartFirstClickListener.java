/*
 * Forwards each debounced tap to AddDepartActivity.onViewClicked with the tapped view, so the
 * activity chooses the action by view; DebouncingOnClickListener drops rapid repeat clicks before
 * doClick runs.
 */
package com.talromex.cloud.contacts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddDepartFirstClickListener extends DebouncingOnClickListener {
    final AddDepartActivity_ViewBinding binding;
    final AddDepartActivity activity;

    AddDepartFirstClickListener(AddDepartActivity_ViewBinding viewBinding, AddDepartActivity addDepartActivity) {
        this.binding = viewBinding;
        this.activity = addDepartActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
