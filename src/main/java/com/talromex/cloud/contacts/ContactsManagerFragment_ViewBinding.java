/*
 * Binds ContactsManagerFragment's one pager field to the view with the given id, failing if that
 * view is absent or not a TabViewPager. unbind clears the field again.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.view.TabViewPager;

public class ContactsManagerFragment_ViewBinding implements Unbinder {
  private ContactsManagerFragment target;

  @UiThread
  public ContactsManagerFragment_ViewBinding(ContactsManagerFragment target, View source) {
    this.target = target;

    target.vpView = Utils.findRequiredViewAsType(source, 2131232726, "field 'vpView'", TabViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsManagerFragment target = this.target;
    // Rejects a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpView = null;
  }
}
