/*
 * Wires a ContactsFragment to its inflated layout. The constructor looks up each view by resource
 * id and assigns it to a field of the fragment. It also attaches a separate listener object to six
 * clickable views and keeps its own reference to each of them. unbind undoes this work once: it
 * clears the fragment's fields, then detaches those listeners through the kept references. The
 * constructor must run on the UI thread before the fragment reads any bound field, and unbind may
 * run at most once per instance.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.ClearEditTextView;
import com.talromex.widget.WrapContentRecyclerView;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ContactsFragment target;

  /**
   * This reference is kept apart from target.vNoEdit because unbind clears the fragment's fields
   * before it removes listeners. The same holds for the other five view fields below.
   */
  private View vNoEditView;

  private View tvCancelView;

  private View localContactView;

  private View cardCaseView;

  private View companyView;

  private View customView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the quoted field if the id is absent from
    // source. The AsType variants also throw if the view is not of the given class, so a layout
    // mismatch shows up at bind time rather than as a later null.
    target.tvBack = Utils.findRequiredViewAsType(source, 2131232191, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131232581, "field 'tvTitle'", TextView.class);
    // vNoEdit is stored as a plain View, so no cast is needed. The listener is given both this
    // binding and the fragment.
    view = Utils.findRequiredView(source, 2131232664, "field 'vNoEdit' and method 'onViewClicked'");
    target.vNoEdit = view;
    vNoEditView = view;
    view.setOnClickListener(new ContactsClickListener(this, target));
    target.tvSearch = Utils.findRequiredViewAsType(source, 2131232536, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, 2131231029, "field 'etSearch'", ClearEditTextView.class);
    // Clickable views are found once as a plain View and cast separately for the typed field. The
    // uncast reference is kept so unbind can reach the view after the fragment's field is cleared.
    view = Utils.findRequiredView(source, 2131232247, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, 2131232247, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new ContactsClickListenerTwo(this, target));
    target.frequentContactGrid = Utils.findRequiredViewAsType(source, 2131231061, "field 'frequentContactGrid'", RecyclerView.class);
    target.frequentContact = Utils.findRequiredViewAsType(source, 2131231060, "field 'frequentContact'", ConstraintLayout.class);
    target.unitContactList = Utils.findRequiredViewAsType(source, 2131232642, "field 'unitContactList'", WrapContentRecyclerView.class);
    target.unitContact = Utils.findRequiredViewAsType(source, 2131232641, "field 'unitContact'", ConstraintLayout.class);
    target.appContact = Utils.findRequiredViewAsType(source, 2131230772, "field 'appContact'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, 2131231633, "field 'localContact' and method 'onViewClicked'");
    target.localContact = Utils.castView(view, 2131231633, "field 'localContact'", TextView.class);
    localContactView = view;
    view.setOnClickListener(new ContactsClickListenerThree(this, target));
    view = Utils.findRequiredView(source, 2131230862, "field 'cardCase' and method 'onViewClicked'");
    target.cardCase = Utils.castView(view, 2131230862, "field 'cardCase'", TextView.class);
    cardCaseView = view;
    view.setOnClickListener(new ContactsClickListenerFour(this, target));
    target.line10 = Utils.findRequiredView(source, 2131231437, "field 'line10'");
    target.root = Utils.findRequiredViewAsType(source, 2131232000, "field 'root'", LinearLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, 2131232027, "field 'lvSearch'", RecyclerView.class);
    target.svContact = Utils.findRequiredViewAsType(source, 2131232080, "field 'svContact'", ScrollView.class);
    target.noData = Utils.findRequiredViewAsType(source, 2131231696, "field 'noData'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, 2131231958, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131230773, "field 'company' and method 'onViewClicked'");
    target.company = Utils.castView(view, 2131230773, "field 'company'", TextView.class);
    companyView = view;
    view.setOnClickListener(new ContactsClickListenerFive(this, target));
    // Unlike the other lookups, this one passes the R.id constant rather than a literal id.
    view = Utils.findRequiredView(source, R.id.custom, "field 'custom' and method 'onViewClicked'");
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", TextView.class);
    customView = view;
    view.setOnClickListener(new ContactsViewClickAction(this, target));
    target.line11 = Utils.findRequiredView(source, 2131231438, "field 'line11'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the instance is already marked as spent
    // even if a later step throws.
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
    target.appContact = null;
    target.localContact = null;
    target.cardCase = null;
    target.line10 = null;
    target.root = null;
    target.lvSearch = null;
    target.svContact = null;
    target.noData = null;
    target.rlSearch = null;
    target.company = null;
    target.custom = null;
    target.line11 = null;

    // Removing the listeners stops these views from referencing listener objects that were built
    // with this binding and the fragment.
    vNoEditView.setOnClickListener(null);
    vNoEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    localContactView.setOnClickListener(null);
    localContactView = null;
    cardCaseView.setOnClickListener(null);
    cardCaseView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    customView.setOnClickListener(null);
    customView = null;
  }
}
