/*
 * Assigns twelve views from the source view to fields of CallingCardTemplateActivity. unbind sets
 * each of them to null and clears target, so it can run only once. No listeners are attached here.
 * The activity's setupListeners relies on llCallCardInfoBack, tvSaveExp, etContent and etScenedesc
 * already being set, so this binding must run before it.
 */
package com.talromex.cloud.home_page.manager;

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

import com.talromex.cloud.R;

public class CallingCardTemplateActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; this is the flag that blocks a second unbind.
	 */
	private CallingCardTemplateActivity target;

	@UiThread
	public CallingCardTemplateActivity_ViewBinding(CallingCardTemplateActivity target, View source) {
		this.target = target;

		// Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
		// has another type.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		// The activity uses this view as its back button.
		target.llCallCardInfoBack = Utils.findRequiredViewAsType(source, R.id.ll_call_card_info_back,
				"field 'llCallCardInfoBack'", LinearLayout.class);
		target.rlCallCardInfoTitle = Utils.findRequiredViewAsType(source, R.id.rl_call_card_info_title,
				"field 'rlCallCardInfoTitle'", RelativeLayout.class);
		target.tvTipExp = Utils.findRequiredViewAsType(source, R.id.tv_tip_exp, "field 'tvTipExp'", TextView.class);
		target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'",
				TextView.class);
		target.tvTipCampeny = Utils.findRequiredViewAsType(source, R.id.tv_tip_campeny, "field 'tvTipCampeny'",
				TextView.class);
		target.tvTipUsername = Utils.findRequiredViewAsType(source, R.id.tv_tip_username, "field 'tvTipUsername'",
				TextView.class);
		target.tvTipInto = Utils.findRequiredViewAsType(source, R.id.tv_tip_into, "field 'tvTipInto'",
				TextView.class);
		target.tvTipScenedesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_scenedesc,
				"field 'tvTipScenedesc'", TextView.class);
		// etScenedesc and etContent each get a text watcher from the activity's setupListeners.
		target.etScenedesc = Utils.findRequiredViewAsType(source, R.id.et_scenedesc, "field 'etScenedesc'",
				EditText.class);
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'",
				EditText.class);
		// tvSaveExp gets the save click handler, which is made non-clickable in setupListeners.
		target.tvSaveExp = Utils.findRequiredViewAsType(source, R.id.tv_save_exp, "field 'tvSaveExp'",
				TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CallingCardTemplateActivity target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fields are nulled, so even a partly finished unbind blocks
		// a repeat.
		this.target = null;

		target.ivBack = null;
		target.llCallCardInfoBack = null;
		target.rlCallCardInfoTitle = null;
		target.tvTipExp = null;
		target.tvTipContent = null;
		target.tvTipCampeny = null;
		target.tvTipUsername = null;
		target.tvTipInto = null;
		target.tvTipScenedesc = null;
		target.etScenedesc = null;
		target.etContent = null;
		target.tvSaveExp = null;
	}
}
