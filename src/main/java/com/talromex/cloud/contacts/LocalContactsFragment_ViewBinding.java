/*
 * ButterKnife binder for LocalContactsFragment. The constructor finds each required view in the
 * inflated layout by id, stores it in the matching field of the fragment, and attaches click
 * listeners to tv_cancel and noEdit. ButterKnife fails the bind when any required view is missing
 * from the layout. unbind reverses every step.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

public class LocalContactsFragment_ViewBinding implements Unbinder {
    private LocalContactsFragment target;

    private View cancelView;
    private View noEditView;

    @UiThread
    public LocalContactsFragment_ViewBinding(final LocalContactsFragment target, View source) {
        this.target = target;

        View view;
        target.listLocalContact = Utils.findRequiredViewAsType(source, R.id.list_local_contact, "field 'listLocalContact'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        target.listSearchContact = Utils.findRequiredViewAsType(source, R.id.list_search_contact, "field 'listSearchContact'", RecyclerView.class);
        target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
        target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", LetterBar.class);
        target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        // Views that get click listeners are also kept in cancelView and noEditView, so unbind can
        // detach the listeners after the fragment's fields are set to null.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // The description strings name onViewClicked as the fragment method these two listeners
        // stand for.
        view.setOnClickListener(new LocalContactsFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.noEdit, "field 'noEdit' and method 'onViewClicked'");
        target.noEdit = view;
        noEditView = view;
        view.setOnClickListener(new LocalContactsSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalContactsFragment source = target;
        // A null target means unbind already ran; a second call throws instead of touching views
        // that are already cleared.
        if (source == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        source.listLocalContact = null;
        source.etSearch = null;
        source.listSearchContact = null;
        source.letter = null;
        source.letterBar = null;
        source.tvLetter = null;
        source.tvSearch = null;
        source.tvCancel = null;
        source.noEdit = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        noEditView.setOnClickListener(null);
        noEditView = null;
    }
}
