/*
 * Finds the fragment's list, recycler and delete icon by id with ButterKnife's required-view
 * helper, which throws when a view is missing or has the wrong type. unbind nulls those fields and
 * then the target. A second unbind therefore throws IllegalStateException.
 */
package com.talromex.cloud.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ContatcCallHistoryFragment_ViewBinding implements Unbinder {
  private ContatcCallHistoryFragment target;

  @UiThread
  public ContatcCallHistoryFragment_ViewBinding(ContatcCallHistoryFragment target, View source) {
    this.target = target;

    target.lvPhoneList = Utils.findRequiredViewAsType(source, 2131231664, "field 'lvPhoneList'", ListView.class);
    // Uses the same id that the fragment's initViews uses for callListRecycler.
    target.cmmRecyc = Utils.findRequiredViewAsType(source, 2131230904, "field 'cmmRecyc'", SwipeMenuRecyclerView.class);
    target.ivDeleteCall = Utils.findRequiredViewAsType(source, 2131231231, "field 'ivDeleteCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContatcCallHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail.
    this.target = null;

    target.lvPhoneList = null;
    target.cmmRecyc = null;
    target.ivDeleteCall = null;
  }
}
