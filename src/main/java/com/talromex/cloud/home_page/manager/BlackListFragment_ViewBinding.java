package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class BlackListFragment_ViewBinding implements Unbinder {
    private BlackListFragment target;

    private View view_wait;

    private View view_add;

    @UiThread
    public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
        this.target = target;

        View view;
        target.rvBlackList = Utils.findRequiredViewAsType(source, R.id.rv_black_list, "field 'rvBlackList'", RecyclerView.class);
        target.tvBlackListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_black_list_empty, "field 'tvBlackListEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_black_list_wait, "field 'llBlackListWait' and method 'onViewClicked'");
        target.llBlackListWait = Utils.castView(view, R.id.ll_black_list_wait, "field 'llBlackListWait'", LinearLayout.class);
        view_wait = view;
        view.setOnClickListener(new BlackListFragmentViewClickListener(this, target));
        target.tvBlackListWaitCount = Utils.findRequiredViewAsType(source, R.id.tv_black_list_wait_count, "field 'tvBlackListWaitCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_black_list_add, "field 'tvBlackListAdd' and method 'onViewClicked'");
        target.tvBlackListAdd = Utils.castView(view, R.id.tv_black_list_add, "field 'tvBlackListAdd'", TextView.class);
        view_add = view;
        view.setOnClickListener(new BlackListFragmentSecondViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBlackList = null;
        target.tvBlackListEmpty = null;
        target.llBlackListWait = null;
        target.tvBlackListWaitCount = null;
        target.tvBlackListAdd = null;

        view_wait.setOnClickListener(null);
        view_wait = null;
        view_add.setOnClickListener(null);
        view_add = null;
    }
}
