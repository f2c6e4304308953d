/*
 * Connects the fragment's search bar, letter bar, count label, two RecyclerViews, search box and
 * word label through ButterKnife. It also puts click listeners on the idle search bar and the
 * cancel label. unbind clears the fields and then detaches those two listeners, and it can run
 * only once.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;

public class CustomGroupFragment_ViewBinding implements Unbinder {
    private CustomGroupFragment target;

    /**
     * These two views are kept so that unbind can remove their click listeners after the
     * fragment's own fields have been nulled.
     */
    private View vNoEditView;
    private View tvCancelView;

    @UiThread
    public CustomGroupFragment_ViewBinding(final CustomGroupFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the onViewClicked method, so a missing id
        // reports both in the failure.
        view = Utils.findRequiredView(source, R.id.vNoEdit, "field 'vNoEdit' and method 'onViewClicked'");
        target.vNoEdit = view;
        vNoEditView = view;
        // The listener holds this binding and the fragment, so clicks can be routed to the
        // fragment while it is bound.
        view.setOnClickListener(new CustomGroupClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        // tvCancel is cast to TextView, while vNoEdit stays a plain View. castView fails with the
        // quoted description if the type does not match.
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new CustomGroupSecondClickListener(this, target));
        target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.lists = Utils.findRequiredViewAsType(source, R.id.lists, "field 'lists'", RecyclerView.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lvSearch, "field 'lvSearch'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditTextView.class);
        target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGroupFragment target = this.target;
        // A second unbind call throws here, because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vNoEdit = null;
        target.tvCancel = null;
        target.letter = null;
        target.count = null;
        target.lists = null;
        target.lvSearch = null;
        target.etSearch = null;
        target.word = null;

        // Listeners are detached through the saved references, because the fragment's fields were
        // already set to null above.
        vNoEditView.setOnClickListener(null);
        vNoEditView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
