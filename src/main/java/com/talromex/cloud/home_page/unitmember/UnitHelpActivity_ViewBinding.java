/*
 * Binds UnitHelpActivity's views by id into its fields and routes clicks on v_no_edit and
 * tv_cancel to the activity's onViewClicked through debounced listeners. unbind reverses this by
 * nulling every bound field and detaching both listeners, and it may run only once.
 */
package com.talromex.cloud.home_page.unitmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;

public class UnitHelpActivity_ViewBinding implements Unbinder {
    private UnitHelpActivity target;

    private View noEditView;

    private View cancelView;

    @UiThread
    public UnitHelpActivity_ViewBinding(final UnitHelpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llHelpBack = Utils.findRequiredViewAsType(source, R.id.ll_help_back, "field 'llHelpBack'", LinearLayout.class);
        target.rlHelpTitle = Utils.findRequiredViewAsType(source, R.id.rl_help_title, "field 'rlHelpTitle'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        target.tvRemenhuati = Utils.findRequiredViewAsType(source, R.id.tv_remenhuati, "field 'tvRemenhuati'", TextView.class);
        target.viewHelp = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp'");
        target.lvHelp = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lvHelp'", ListView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        // The placeholder is kept both in the activity field and in noEditView, so unbind can
        // still remove its listener after the activity fields are nulled.
        view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
        target.vNoEdit = view;
        noEditView = view;
        view.setOnClickListener(new UnitHelpViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // tv_cancel is first found as a plain View so the listener can be attached, then cast with
        // a type check for the TextView field.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new UnitHelpSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for nulling its fields after this.target is
        // cleared; a second unbind finds null and throws.
        UnitHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llHelpBack = null;
        target.rlHelpTitle = null;
        target.etSearch = null;
        target.tvRemenhuati = null;
        target.viewHelp = null;
        target.lvHelp = null;
        target.ivHelp = null;
        target.vNoEdit = null;
        target.tvCancel = null;

        noEditView.setOnClickListener(null);
        noEditView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
