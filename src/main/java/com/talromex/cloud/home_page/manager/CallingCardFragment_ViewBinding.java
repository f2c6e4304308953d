/*
 * Assigns six views from the fragment's layout to CallingCardFragment's package-private fields. It
 * attaches no listeners, so unbind only nulls those fields. unbind then clears target, so a second
 * unbind fails.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class CallingCardFragment_ViewBinding implements Unbinder {
	/**
	 * Null once unbind has run.
	 */
	private CallingCardFragment target;


	@UiThread
	public CallingCardFragment_ViewBinding(CallingCardFragment target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException if the id is missing or has the wrong view
		// type, so the layout must contain all six ids.
		target.llCallingCardTip = Utils.findRequiredViewAsType(source, R.id.ll_calling_card_tip,
				"field 'llCallingCardTip'", LinearLayout.class);
		target.tvCallingCardTip = Utils.findRequiredViewAsType(source, R.id.tv_calling_card_tip,
				"field 'tvCallingCardTip'", TextView.class);
		target.lvCallingCardOk = Utils.findRequiredViewAsType(source, R.id.lv_calling_card_ok,
				"field 'lvCallingCardOk'", ListView.class);
		target.tvCallingCardUnokTip = Utils.findRequiredViewAsType(source, R.id.tv_calling_card_unok_tip,
				"field 'tvCallingCardUnokTip'", TextView.class);
		target.lvCallingCardInok = Utils.findRequiredViewAsType(source, R.id.lv_calling_card_inok,
				"field 'lvCallingCardInok'", ListView.class);
		target.ivCallingCardAdd = Utils.findRequiredViewAsType(source, R.id.iv_calling_card_add,
				"field 'ivCallingCardAdd'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CallingCardFragment target = this.target;
		// Guards against unbinding twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.llCallingCardTip = null;
		target.tvCallingCardTip = null;
		target.lvCallingCardOk = null;
		target.tvCallingCardUnokTip = null;
		target.lvCallingCardInok = null;
		target.ivCallingCardAdd = null;

	}
}
