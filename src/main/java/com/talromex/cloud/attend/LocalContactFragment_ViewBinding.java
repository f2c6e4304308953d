package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

public class LocalContactFragment_ViewBinding implements Unbinder {
    private LocalContactFragment target;

    private View tvCancelView;
    private View noEditView;

    @UiThread
    public LocalContactFragment_ViewBinding(LocalContactFragment target, View source) {
        this.target = target;

        View view;
        target.listLocalContact = Utils.findRequiredViewAsType(source, R.id.list_local_contact, "field 'listLocalContact'", RecyclerView.class);
        target.listSearchContact = Utils.findRequiredViewAsType(source, R.id.list_search_contact, "field 'listSearchContact'", RecyclerView.class);
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.right_letter_bar, "field 'letterBar'", LetterBar.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new LocalContactClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.no_edit, "field 'noEdit' and method 'onViewClicked'");
        target.noEdit = view;
        noEditView = view;
        view.setOnClickListener(new LocalContactTapListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalContactFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listLocalContact = null;
        target.listSearchContact = null;
        target.letterBar = null;
        target.tvLetter = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.tvCancel = null;
        target.noEdit = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        noEditView.setOnClickListener(null);
        noEditView = null;
    }
}
