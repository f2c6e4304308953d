package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.view.TabViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PeopleContactActivity_ViewBinding implements Unbinder {
    private PeopleContactActivity target;
    private View backView;
    private View addPeopleView;
    private View addDeptView;

    @UiThread
    public PeopleContactActivity_ViewBinding(PeopleContactActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.noEdit = Utils.findRequiredView(source, R.id.v_no_edit, "field 'noEdit'");
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", TabViewPager.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'searchList'", RecyclerView.class);
        target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new PeopleContactClick(this, target));
        view = Utils.findRequiredView(source, R.id.tv_add_people, "field 'addPeople' and method 'onViewClicked'");
        target.addPeople = view;
        addPeopleView = view;
        view.setOnClickListener(new PeopleContactFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_add_dept, "field 'addDept' and method 'onViewClicked'");
        target.addDept = view;
        addDeptView = view;
        view.setOnClickListener(new PeopleContactSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PeopleContactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.noEdit = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.pageView = null;
        target.searchList = null;
        target.searchNoData = null;
        target.addPeople = null;
        target.addDept = null;

        backView.setOnClickListener(null);
        backView = null;
        addPeopleView.setOnClickListener(null);
        addPeopleView = null;
        addDeptView.setOnClickListener(null);
        addDeptView = null;
    }
}
