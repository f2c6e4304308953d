/*
 * Fills ChatCreateGroupLinkActivity's four view fields from their layout ids when constructed and
 * sets them back to null in unbind. A missing id or a view of the wrong type makes the constructor
 * throw, naming the field from its description string.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talromex.cloud.R;

public class ChatCreateGroupLinkActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null to detect a repeated call.
   */
  private ChatCreateGroupLinkActivity target;

  @UiThread
  public ChatCreateGroupLinkActivity_ViewBinding(ChatCreateGroupLinkActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.flChatGroup = Utils.findRequiredViewAsType(source, R.id.fl_chat_group, "field 'flChatGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCreateGroupLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind throws at the check above.
    this.target = null;

    target.tvCancel = null;
    target.tvTitel = null;
    target.tvChoose = null;
    target.flChatGroup = null;
  }
}
