/*
 * Fills the fragment's list, refresh layout and footer fields from views found by id in the given
 * root, failing if any is missing, and sets them back to null on unbind.
 */
package com.talromex.cloud.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.cloud.R;
import com.talromex.widget.BaseRefreshFooter;

public class ContactPinYinFragment_ViewBinding implements Unbinder {
  private ContactPinYinFragment target;

  @UiThread
  public ContactPinYinFragment_ViewBinding(ContactPinYinFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type.
    target.listContact = Utils.findRequiredViewAsType(source, R.id.list_contact, "field 'listContact'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", BaseRefreshFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPinYinFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContact = null;
    target.refreshLayout = null;
    target.footer = null;
  }
}
