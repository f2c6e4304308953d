package com.talromex.cloud.home_page.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    private View view_back;

    private View view_clear;

    private View view_add;

    private View view_save;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_black_add_back, "field 'llBlackAddBack' and method 'onViewClicked'");
        target.llBlackAddBack = Utils.castView(view, R.id.ll_black_add_back, "field 'llBlackAddBack'", LinearLayout.class);
        view_back = view;
        view.setOnClickListener(new BlackListActivityViewClickListener(this, target));
        target.etBlackAddPhone = Utils.findRequiredViewAsType(source, R.id.et_black_add_phone, "field 'etBlackAddPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_black_add_clear, "field 'ivBlackAddClear' and method 'onViewClicked'");
        target.ivBlackAddClear = Utils.castView(view, R.id.iv_black_add_clear, "field 'ivBlackAddClear'", ImageView.class);
        view_clear = view;
        view.setOnClickListener(new BlackListActivitySecondViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_black_add_phone, "field 'tvBlackAddPhone' and method 'onViewClicked'");
        target.tvBlackAddPhone = Utils.castView(view, R.id.tv_black_add_phone, "field 'tvBlackAddPhone'", TextView.class);
        view_add = view;
        view.setOnClickListener(new BlackListActivityThirdViewClickListener(this, target));
        target.tvBlackAddList = Utils.findRequiredViewAsType(source, R.id.tv_black_add_list, "field 'tvBlackAddList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_black_add_save, "field 'tvBlackAddSave' and method 'onViewClicked'");
        target.tvBlackAddSave = Utils.castView(view, R.id.tv_black_add_save, "field 'tvBlackAddSave'", TextView.class);
        view_save = view;
        view.setOnClickListener(new BlackListActivityFourthViewClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBlackAddBack = null;
        target.etBlackAddPhone = null;
        target.ivBlackAddClear = null;
        target.tvBlackAddPhone = null;
        target.tvBlackAddList = null;
        target.tvBlackAddSave = null;

        view_back.setOnClickListener(null);
        view_back = null;
        view_clear.setOnClickListener(null);
        view_clear = null;
        view_add.setOnClickListener(null);
        view_add = null;
        view_save.setOnClickListener(null);
        view_save = null;
    }
}
