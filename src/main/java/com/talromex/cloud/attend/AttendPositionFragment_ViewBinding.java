/*
 * Binds the fragment's listPosition to the required RecyclerView with id list_position inside the
 * given view, and fails if that view is absent or of another type; unbind clears the field once.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttendPositionFragment_ViewBinding implements Unbinder {
  private AttendPositionFragment fragment;

  @UiThread
  public AttendPositionFragment_ViewBinding(AttendPositionFragment fragment, View view) {
    this.fragment = fragment;
    fragment.listPosition = Utils.findRequiredViewAsType(view, R.id.list_position,
        "field 'listPosition'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendPositionFragment target = fragment;
    // A second unbind throws, because the reference was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    target.listPosition = null;
  }
}
