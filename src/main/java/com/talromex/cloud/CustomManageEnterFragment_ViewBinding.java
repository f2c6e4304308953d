/*
 * Assigns CustomManageEnterFragment's five view fields from a root view by id when constructed,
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

public class CustomManageEnterFragment_ViewBinding implements Unbinder {
  private CustomManageEnterFragment target;

  @UiThread
  public CustomManageEnterFragment_ViewBinding(CustomManageEnterFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, naming the field in the message.
    target.etSearchEnterCustom = Utils.findRequiredViewAsType(source, R.id.et_search_enter_custom, "field 'etSearchEnterCustom'", EditText.class);
    target.llEnterCustomAdd = Utils.findRequiredViewAsType(source, R.id.ll_enter_custom_add, "field 'llEnterCustomAdd'", LinearLayout.class);
    target.lvEnterCustom = Utils.findRequiredViewAsType(source, R.id.lv_enter_custom, "field 'lvEnterCustom'", ListView.class);
    target.letter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letter'", LinearLayout.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomManageEnterFragment target = this.target;
    // Clearing target before the fields means a second unbind on the same binding throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchEnterCustom = null;
    target.llEnterCustomAdd = null;
    target.lvEnterCustom = null;
    target.letter = null;
    target.word = null;
  }
}
