/*
 * Butter Knife binding for MenuDetailActivity. The constructor looks up the title, content and
 * key-list views in source and stores them on the activity. It also keeps the back view and gives
 * it a listener that calls the activity's onViewClicked. unbind reverses all of this and can be
 * called only once.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talromex.cloud.R;

public class MenuDetailActivity_ViewBinding implements Unbinder {
    private MenuDetailActivity target;
    private View backView;

    @UiThread
    public MenuDetailActivity_ViewBinding(MenuDetailActivity target, View source) {
        this.target = target;
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.treeList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.treeList, "field 'treeList'", RecyclerView.class);
        // Butter Knife's required lookups throw if the id is absent from the layout, so a missing
        // back view fails at bind time rather than later.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new MenuDetailActivityClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuDetailActivity target = this.target;
        // A second unbind throws, because target is cleared to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.content = null;
        target.treeList = null;

        // Removes the back listener, which holds the activity, so the view no longer keeps it
        // reachable once unbound.
        backView.setOnClickListener(null);
        backView = null;
    }
}
