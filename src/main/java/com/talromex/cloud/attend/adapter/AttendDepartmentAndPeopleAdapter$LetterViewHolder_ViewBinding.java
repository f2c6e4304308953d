/*
 * Binds the single letter text view of a letter row into an
 * AttendDepartmentAndPeopleAdapter.LetterViewHolder and nulls it on unbind.
 */
package com.talromex.cloud.attend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttendDepartmentAndPeopleAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private AttendDepartmentAndPeopleAdapter.LetterViewHolder target;

  @UiThread
  public AttendDepartmentAndPeopleAdapter$LetterViewHolder_ViewBinding(
      AttendDepartmentAndPeopleAdapter.LetterViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a row without this id, or with a view other than a TextView
    // under it, fails when the holder is constructed.
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendDepartmentAndPeopleAdapter.LetterViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letter = null;
  }
}
