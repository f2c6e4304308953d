/*
 * Assigns CustomManagePersonFragment's four view fields from a root view by id on construction,
 * and sets them back to null on unbind.
 */
package com.talromex.cloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomManagePersonFragment_ViewBinding implements Unbinder {
  private CustomManagePersonFragment target;

  @UiThread
  public CustomManagePersonFragment_ViewBinding(CustomManagePersonFragment target, View source) {
    this.target = target;

    // Throws at bind time if a required id is absent from the layout or holds a view of another
    // type.
    target.etSearchPersonCustom = Utils.findRequiredViewAsType(source, R.id.et_search_person_custom, "field 'etSearchPersonCustom'", EditText.class);
    target.lvEnterPerson = Utils.findRequiredViewAsType(source, R.id.lv_enter_person, "field 'lvEnterPerson'", ListView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomManagePersonFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchPersonCustom = null;
    target.lvEnterPerson = null;
    target.letter = null;
    target.word = null;
  }
}
