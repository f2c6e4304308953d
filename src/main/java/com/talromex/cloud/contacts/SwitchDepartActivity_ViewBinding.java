package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwitchDepartActivity_ViewBinding implements Unbinder {
    private SwitchDepartActivity target;
    private View backView;
    private View sureView;

    @UiThread
    public SwitchDepartActivity_ViewBinding(SwitchDepartActivity target, View source) {
        this.target = target;

        target.departList = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'departList'", RecyclerView.class);
        target.selectedList = Utils.findRequiredViewAsType(source, R.id.rv_selected_depart, "field 'selectedList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new SwitchDepartClickFirst(this, target));
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new SwitchDepartClickSecond(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchDepartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.departList = null;
        target.selectedList = null;

        backView.setOnClickListener(null);
        backView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
