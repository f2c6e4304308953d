/*
 * Binds the three @BindView fields of SortByPositionFragment to views in the inflated root and
 * clears them again on unbind. The constructor looks up and casts each view; unbind nulls the
 * fields and drops the fragment reference.
 */
package com.talromex.cloud.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.cloud.R;
import com.talromex.widget.BaseRefreshFooter;

public class SortByPositionFragment_ViewBinding implements Unbinder {
    private SortByPositionFragment target;

    @UiThread
    public SortByPositionFragment_ViewBinding(SortByPositionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view has another type.
        target.listPosition = Utils.findRequiredViewAsType(source, R.id.list_position, "field 'listPosition'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SortByPositionFragment target = this.target;
        // A second unbind throws because the first one cleared target; target is cleared before
        // the fields so this binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listPosition = null;
        target.refreshLayout = null;
        target.footer = null;
    }
}
