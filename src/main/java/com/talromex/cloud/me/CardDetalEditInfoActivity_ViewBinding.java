/*
 * ButterKnife-style binder that finds the activity's views by id, assigns them to its fields and
 * wires the back and confirm views to click listeners. unbind reverses this once.
 */
package com.talromex.cloud.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;
import com.talromex.view.ClearEditTextView;

public class CardDetalEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect a second unbind.
   */
  private CardDetalEditInfoActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back container.
   */
  private View editCardBackView;

  private View sureView;

  @UiThread
  public CardDetalEditInfoActivity_ViewBinding(CardDetalEditInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, and
    // names the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Found once as a plain View, so the same object serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_edit_card_back, "field 'llEditCardBack' and method 'onClick'");
    target.llEditCardBack = Utils.castView(view, R.id.ll_edit_card_back, "field 'llEditCardBack'", LinearLayout.class);
    editCardBackView = view;
    // The listener is given both this binding and the target activity.
    view.setOnClickListener(new CardEditViewClick(this, target));
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.rlEditCardTitle = Utils.findRequiredViewAsType(source, R.id.rl_edit_card_title, "field 'rlEditCardTitle'", RelativeLayout.class);
    target.etEditCard = Utils.findRequiredViewAsType(source, R.id.et_edit_card, "field 'etEditCard'", ClearEditTextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new CardEditViewClickAlt(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetalEditInfoActivity target = this.target;
    // A second call throws rather than doing nothing, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.llEditCardBack = null;
    target.tvEditTitle = null;
    target.rlEditCardTitle = null;
    target.etEditCard = null;
    target.tvTip = null;
    target.tvSure = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    editCardBackView.setOnClickListener(null);
    editCardBackView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
