/*
 * Binds DepartmentContactActivity to its layout. The constructor looks up nine required views and
 * assigns them to the activity's fields, then attaches click listeners to two more views and keeps
 * those views so they can be detached later. unbind reverses this: it clears the activity fields,
 * removes both listeners and drops the view references. The constructor must run before the
 * activity uses those fields, and unbind works only once; a second call throws
 * IllegalStateException.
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
import butterknife.internal.Utils;

public class DepartmentContactActivity_ViewBinding implements Unbinder{
  private DepartmentContactActivity target;

  /**
   * Kept only so unbind can remove the listener set on the R.id.tv_add_people view.
   */
  private View searchClickView;

  private View backClickView;

  @UiThread
  public DepartmentContactActivity_ViewBinding(DepartmentContactActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout missing any of these views fails at bind time. The quoted text names the field in
    // that error.
    target.scContact = Utils.findRequiredViewAsType(source, 2131232011, "field 'scContact'", ScrollView.class);
    target.rlMeetingListTitle = Utils.findRequiredViewAsType(source, 2131231883, "field 'rlMeetingListTitle'", LinearLayout.class);
    target.manager = Utils.findRequiredViewAsType(source, 2131231666, "field 'manager'", RelativeLayout.class);
    target.parentDept = Utils.findRequiredViewAsType(source, 2131231716, "field 'parentDept'", TextView.class);
    target.deptContactList = Utils.findRequiredViewAsType(source, 2131230948, "field 'deptContactList'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, 2131231696, "field 'noData'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, 2131231958, "field 'rlSearch'", RelativeLayout.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, 2131232030, "field 'searchNoData'", TextView.class);
    View view;
    // Only a listener is attached here, with no field assigned; the quoted text names the handler
    // method in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_people, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DepartmentClickFirst(this, target));
    view = Utils.findRequiredView(source, R.id.tv_add_dept, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DepartmentClickSecond(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentContactActivity target = this.target;
    // A null target marks bindings that were already cleared, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so any later call trips the guard above.
    this.target = null;

    target.scContact = null;
    target.rlMeetingListTitle = null;
    target.manager = null;
    target.parentDept = null;
    target.deptContactList = null;
    target.noData = null;
    target.bottom = null;
    target.rlSearch = null;
    target.searchNoData = null;

    // The listeners installed in the constructor are removed before the view references are
    // dropped.
    this.searchClickView.setOnClickListener(null);
    this.searchClickView = null;
    this.backClickView.setOnClickListener(null);
    this.backClickView = null;
  }
}
