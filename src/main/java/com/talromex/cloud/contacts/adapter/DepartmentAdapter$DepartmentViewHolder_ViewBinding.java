/*
 * Butter Knife binder that fills DepartmentAdapter.DepartmentViewHolder's photo, name, root
 * layout, sliding view, delete label and divider line from a row view. unbind nulls the same six
 * fields and releases the holder.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.widget.SlidingDeleteView;

public class DepartmentAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
    private DepartmentAdapter.DepartmentViewHolder target;

    @UiThread
    public DepartmentAdapter$DepartmentViewHolder_ViewBinding(final DepartmentAdapter.DepartmentViewHolder target, final View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, so the row layout
        // must contain all six views.
        target.photo = Utils.findRequiredViewAsType(source, 2131231725, "field 'photo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, 2131231691, "field 'name'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, 2131232001, "field 'rootView'", RelativeLayout.class);
        target.slidingview = Utils.findRequiredViewAsType(source, 2131232052, "field 'slidingview'", SlidingDeleteView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, 2131232296, "field 'tvDelete'", TextView.class);
        // line uses findRequiredView with no type, so any View class is accepted there.
        target.line = Utils.findRequiredView(source, 2131231435, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        final DepartmentAdapter.DepartmentViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.photo = null;
        target.name = null;
        target.rootView = null;
        target.slidingview = null;
        target.tvDelete = null;
        target.line = null;
    }
}
