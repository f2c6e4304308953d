/*
 * Fills HostFirstActivity's five view fields by looking up each id in the given root view and
 * checking its type, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or has another type, and names the field in its message.
 */
package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class HostFirstActivity_ViewBinding implements Unbinder {
    private HostFirstActivity target;

    @UiThread
    public HostFirstActivity_ViewBinding(HostFirstActivity target, View source) {
        this.target = target;

        target.fragmentHostFirst = Utils.findRequiredViewAsType(source, R.id.fragment_host_first, "field 'fragmentHostFirst'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llHostFirstBack = Utils.findRequiredViewAsType(source, R.id.ll_host_first_back, "field 'llHostFirstBack'", LinearLayout.class);
        target.tvHostFirst = Utils.findRequiredViewAsType(source, R.id.tv_host_first, "field 'tvHostFirst'", TextView.class);
        target.rlHostFirstTitle = Utils.findRequiredViewAsType(source, R.id.rl_host_first_title, "field 'rlHostFirstTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works once. It nulls its own target reference before clearing the fields, so a
        // second call throws instead of repeating.
        HostFirstActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragmentHostFirst = null;
        target.ivBack = null;
        target.llHostFirstBack = null;
        target.tvHostFirst = null;
        target.rlHostFirstTitle = null;
    }
}
