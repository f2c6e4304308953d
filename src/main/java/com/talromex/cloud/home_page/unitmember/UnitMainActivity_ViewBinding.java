/*
 * Looks up the views of UnitMainActivity's layout, stores them in the activity's fields, and
 * attaches click listeners to four of them. Each listener is built with this binding and the
 * activity. The four clickable views are also kept here so that unbind can detach their listeners.
 * unbind clears every bound field and can run only once per binding.
 */
package com.talromex.cloud.home_page.unitmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.WrapContentRecyclerView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class UnitMainActivity_ViewBinding implements Unbinder {
  private UnitMainActivity target;

  /**
   * The four clickable views are stored only so that unbind can remove their listeners. They are
   * set in the constructor and nulled in unbind.
   */
  private View view2131232664;

  private View view2131232247;

  private View view2131231376;

  private View view2131231633;

  /**
   * Runs on the UI thread. Every id is searched for under source, and every field is filled before
   * the constructor returns.
   */
  @UiThread
  public UnitMainActivity_ViewBinding(UnitMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in the message, if the id is
    // missing or the view has another type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // vNoEdit is typed as a plain View, so no cast step follows the lookup.
    view = Utils.findRequiredView(source, R.id.v_noEdit, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    view2131232664 = view;
    view.setOnClickListener(new UnitMainFirstClickListener(this, target));
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // The lookup and the cast are split so that the same view can fill a typed field and also be
    // kept as a plain View for unbind.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131232247 = view;
    view.setOnClickListener(new UnitMainSecondClickListener(this, target));
    // The remaining display-only views get no listener, so unbind only needs to null their fields.
    target.frequentContactGrid = Utils.findRequiredViewAsType(source, R.id.frequentContactGrid, "field 'frequentContactGrid'", RecyclerView.class);
    target.frequentContact = Utils.findRequiredViewAsType(source, R.id.frequentContact, "field 'frequentContact'", ConstraintLayout.class);
    target.unitContactList = Utils.findRequiredViewAsType(source, R.id.unitContactList, "field 'unitContactList'", WrapContentRecyclerView.class);
    target.unitContact = Utils.findRequiredViewAsType(source, R.id.unitContact, "field 'unitContact'", ConstraintLayout.class);
    target.appContactCompany = Utils.findRequiredViewAsType(source, R.id.appContactCompany, "field 'appContactCompany'", TextView.class);
    target.appContact = Utils.findRequiredViewAsType(source, R.id.appContact, "field 'appContact'", ConstraintLayout.class);
    target.svContact = Utils.findRequiredViewAsType(source, R.id.sv_contact, "field 'svContact'", ScrollView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    target.searchListLayout = Utils.findRequiredViewAsType(source, R.id.search_list_layout, "field 'searchListLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.unitMe, "field 'unitMe' and method 'onViewClicked'");
    target.unitMe = Utils.castView(view, R.id.unitMe, "field 'unitMe'", ImageView.class);
    view2131231376 = view;
    view.setOnClickListener(new UnitMainViewClickListener(this, target));
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
    // The add button gets a listener but has no activity field, so this binding's stored view is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131231633 = view;
    view.setOnClickListener(new UnitMainViewClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before clearing, so the fields can still be nulled after
    // this.target is set to null.
    UnitMainActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call trip the guard above.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.vNoEdit = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.frequentContactGrid = null;
    target.frequentContact = null;
    target.unitContactList = null;
    target.unitContact = null;
    target.appContactCompany = null;
    target.appContact = null;
    target.svContact = null;
    target.searchList = null;
    target.searchListLayout = null;
    target.unitMe = null;
    target.root = null;
    target.noData = null;

    // Detaching the listeners stops each view from keeping its listener, and through it this
    // binding and the activity, reachable.
    view2131232664.setOnClickListener(null);
    view2131232664 = null;
    view2131232247.setOnClickListener(null);
    view2131232247 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231633.setOnClickListener(null);
    view2131231633 = null;
  }
}
