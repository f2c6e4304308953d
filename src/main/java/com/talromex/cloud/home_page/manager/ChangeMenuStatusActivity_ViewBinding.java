/*
 * Assigns four views from the layout to ChangeMenuStatusActivity's fields, and unbind sets them
 * back to null. No click listener is attached here; the activity sets its own on llChangeMunuBack
 * in onCreate. unbind clears target first, so a second call throws instead of running again.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class ChangeMenuStatusActivity_ViewBinding implements Unbinder {
	private ChangeMenuStatusActivity target;


	@UiThread
	public ChangeMenuStatusActivity_ViewBinding(ChangeMenuStatusActivity target, View source) {
		this.target = target;
		
		// Throws IllegalStateException if the id is missing or is not the expected view type.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.llChangeMunuBack = Utils.findRequiredViewAsType(source, R.id.ll_change_munu_back,
				"field 'llChangeMunuBack'", LinearLayout.class);
		target.rlChangeMunuTitle = Utils.findRequiredViewAsType(source, R.id.rl_change_munu_title,
				"field 'rlChangeMunuTitle'", RelativeLayout.class);
		// The activity installs its MenuListAdapter on this ListView.
		target.lvChangeMunu = Utils.findRequiredViewAsType(source, R.id.lv_change_munu, "field 'lvChangeMunu'",
				ListView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ChangeMenuStatusActivity target = this.target;
		// Guards against unbinding twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivBack = null;
		target.llChangeMunuBack = null;
		target.rlChangeMunuTitle = null;
		target.lvChangeMunu = null;
	}
}
