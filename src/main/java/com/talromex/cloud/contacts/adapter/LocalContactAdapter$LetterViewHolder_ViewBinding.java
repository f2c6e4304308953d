/*
 * Looks up the letter header's text view by id and stores it in a
 * LocalContactAdapter.LetterViewHolder. On unbind it clears that field and the stored holder, and
 * unbinding twice throws IllegalStateException.
 */
package com.talromex.cloud.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class LocalContactAdapter$LetterViewHolder_ViewBinding implements Unbinder {
  private LocalContactAdapter.LetterViewHolder target;

  @UiThread
  public LocalContactAdapter$LetterViewHolder_ViewBinding(LocalContactAdapter.LetterViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout lacks a TextView with this id.
    target.letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalContactAdapter.LetterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.letter = null;
  }
}
