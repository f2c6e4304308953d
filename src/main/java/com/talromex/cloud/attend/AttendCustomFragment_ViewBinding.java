/*
 * Holds the view bindings for AttendCustomFragment: it looks up each required view by id, assigns
 * it to the fragment's field and puts click listeners on the placeholder and Cancel views. unbind
 * reverses this by nulling every field and removing both listeners, and it may run only once.
 */
package com.talromex.cloud.attend;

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

public class AttendCustomFragment_ViewBinding implements Unbinder {
  private AttendCustomFragment target;

  /**
   * The clicked views are kept here so that unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View vNoEditClickListenerView;

  private View tvCancelView;

  @UiThread
  public AttendCustomFragment_ViewBinding(final AttendCustomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.v_no_edit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    vNoEditClickListenerView = view;
    view.setOnClickListener(new AttendCustomFragmentClickListener(this, target));
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks that the Cancel view is a TextView before it is assigned.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new AttendCustomFragmentTapListener(this, target));
    target.listCustom = Utils.findRequiredViewAsType(source, R.id.list_custom, "field 'listCustom'", RecyclerView.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", RecyclerView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendCustomFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer points at the fragment.
    this.target = null;

    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.listCustom = null;
    target.listSearch = null;
    target.letter = null;
    target.word = null;

    // Listeners are removed so that the views stop calling into the fragment after unbinding.
    vNoEditClickListenerView.setOnClickListener(null);
    vNoEditClickListenerView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
