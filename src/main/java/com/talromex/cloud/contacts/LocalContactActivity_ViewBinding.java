/*
 * Binds LocalContactActivity's view fields by looking each one up by id in the source view, and
 * sends clicks on three views to onViewClicked through debouncing listeners. unbind nulls those
 * fields, detaches the listeners and throws if called a second time.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

public class LocalContactActivity_ViewBinding implements Unbinder {
  private LocalContactActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View noEditView;

  private View cancelView;

  private View backView;

  @UiThread
  public LocalContactActivity_ViewBinding(final LocalContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, 2131232664, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    noEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, 2131232536, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, 2131231029, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, 2131232247, "field 'tvCancel' and method 'onViewClicked'");
    // The view was already looked up, so it is only cast here; its listener is added next.
    target.tvCancel = Utils.castView(view, 2131232247, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listLocalContact = Utils.findRequiredViewAsType(source, 2131231477, "field 'listLocalContact'", RecyclerView.class);
    target.listSearchContact = Utils.findRequiredViewAsType(source, 2131231481, "field 'listSearchContact'", RecyclerView.class);
    target.letter = Utils.findRequiredViewAsType(source, 2131231432, "field 'letter'", LinearLayout.class);
    target.letterBar = Utils.findRequiredViewAsType(source, 2131231433, "field 'letterBar'", LetterBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, 2131232423, "field 'tvLetter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131232581, "field 'tvTitle'", TextView.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, 2131232030, "field 'searchNoData'", TextView.class);
    // The back view gets a click handler but no activity field.
    view = Utils.findRequiredView(source, 2131232191, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactActivity target = this.target;
    // A second call finds target null and fails, because the first call already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.listLocalContact = null;
    target.listSearchContact = null;
    target.letter = null;
    target.letterBar = null;
    target.tvLetter = null;
    target.tvTitle = null;
    target.searchNoData = null;

    // Listeners are removed after the fields are cleared so the views no longer hold the activity
    // through their click handlers.
    noEditView.setOnClickListener(null);
    noEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
