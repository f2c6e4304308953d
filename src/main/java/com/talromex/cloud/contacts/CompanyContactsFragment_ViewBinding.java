/*
 * Connects a CompanyContactsFragment to its layout. The constructor finds each required view by id
 * and stores it in the fragment's field. It also attaches a click listener to the four views whose
 * clicks go to onViewClicked. The binding keeps its own references to those four views, so unbind
 * can still detach their listeners after nulling all the fragment's fields. Construction runs on
 * the UI thread, and unbind can run only once.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;

public class CompanyContactsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and uses that null to detect a
   * repeated call.
   */
  private CompanyContactsFragment target;

  /**
   * This and the next three fields are the binding's own copies of the clickable views, needed
   * because unbind nulls the fragment's fields before it removes the listeners.
   */
  private View rlCardBoxView;

  private View rlEmplayerView;

  private View vNoEditView;

  private View tvCancelView;

  @UiThread
  public CompanyContactsFragment_ViewBinding(final CompanyContactsFragment target, View source) {
    this.target = target;

    target.listDepartmentInside = Utils.findRequiredViewAsType(source, R.id.list_department_inside, "field 'listDepartmentInside'", RecyclerView.class);
    target.listDepartmentOutside = Utils.findRequiredViewAsType(source, R.id.list_department_outside, "field 'listDepartmentOutside'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    View view;
    // A clickable view is first found as a plain View, with a description naming both the field
    // and the method for error messages, and then cast to the field's type. A missing id or a
    // wrong class throws during construction.
    view = Utils.findRequiredView(source, R.id.rl_card_box, "field 'rlCardBox' and method 'onViewClicked'");
    target.rlCardBox = Utils.castView(view, R.id.rl_card_box, "field 'rlCardBox'", RelativeLayout.class);
    rlCardBoxView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been let through, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_emplayer, "field 'rlEmplayer' and method 'onViewClicked'");
    target.rlEmplayer = Utils.castView(view, R.id.rl_emplayer, "field 'rlEmplayer'", RelativeLayout.class);
    rlEmplayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llNoSearch = Utils.findRequiredViewAsType(source, R.id.ll_no_search, "field 'llNoSearch'", LinearLayout.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.vNoEdit, "field 'vNoEdit' and method 'onViewClicked'");
    // vNoEdit is declared as a plain View, so no cast is needed.
    target.vNoEdit = view;
    vNoEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider fields are plain Views too, so they are found without a type check.
    target.totalLine = Utils.findRequiredView(source, R.id.totalLine, "field 'totalLine'");
    target.unitLine = Utils.findRequiredView(source, R.id.unitLine, "field 'unitLine'");
    target.emplayerLine = Utils.findRequiredView(source, R.id.emplayerLine, "field 'emplayerLine'");
    target.cardLine = Utils.findRequiredView(source, R.id.cardLine, "field 'cardLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDepartmentInside = null;
    target.listDepartmentOutside = null;
    target.etSearch = null;
    target.rlCardBox = null;
    target.rlEmplayer = null;
    target.tvUnit = null;
    target.tvTotal = null;
    target.llNoSearch = null;
    target.listSearch = null;
    target.root = null;
    target.vNoEdit = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.totalLine = null;
    target.unitLine = null;
    target.emplayerLine = null;
    target.cardLine = null;

    // Listeners are removed through this binding's copies, after the fragment fields are nulled. A
    // second unbind never gets this far because the target check throws first.
    rlCardBoxView.setOnClickListener(null);
    rlCardBoxView = null;
    rlEmplayerView.setOnClickListener(null);
    rlEmplayerView = null;
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
