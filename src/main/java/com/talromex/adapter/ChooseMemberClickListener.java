/*
 * On tap, shows the row's choose mark and returns its CorphbInfo to the caller of the hosting
 * activity under the data extra, then finishes that activity.
 */
package com.talromex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talromex.entity.CorphbInfo;

class ChooseMemberClickListener implements View.OnClickListener {
    final DistributeMemberAdapter.ContactHolder holder;
    final DistributeMemberAdapter adapter;
    final CorphbInfo info;

    ChooseMemberClickListener(DistributeMemberAdapter adapter, DistributeMemberAdapter.ContactHolder holder, CorphbInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Result code -1 is Activity.RESULT_OK; the casts that follow require the row's context to
        // be an Activity.
        holder.choose.setVisibility(View.VISIBLE);
        ((Activity) holder.rootView.getContext()).setResult(-1, new Intent().putExtra("data", info));
        ((Activity) holder.rootView.getContext()).finish();
    }
}
