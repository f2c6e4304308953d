/*
 * Wires the two clickable views of HomePageFragment: title_right_btn and multi_mode each get a
 * debounced listener that calls the fragment's onViewClicked, and unbind detaches both.
 */
package com.talromex.cloud.home_page.normalmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    private View titleRightBtn;

    private View multiMode;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the quoted text only goes into
        // that error message.
        view = Utils.findRequiredView(source, R.id.title_right_btn, "method 'onViewClicked'");
        titleRightBtn = view;
        view.setOnClickListener(new HomePageFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.multi_mode, "method 'onViewClicked'");
        multiMode = view;
        view.setOnClickListener(new HomePageSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the fields are dropped, since these fields are the only
        // handle this class keeps on the views.
        titleRightBtn.setOnClickListener(null);
        titleRightBtn = null;
        multiMode.setOnClickListener(null);
        multiMode = null;
    }
}
