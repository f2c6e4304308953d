/*
 * Attaches click listeners to the fragment's pick and camera buttons and keeps both views so
 * unbind can detach them later. unbind clears the target before it clears the listeners.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
  private ChatFunctionFragment target;

  /**
   * Held only so unbind can remove the listeners again.
   */
  private View pickView, cameraView;

  @UiThread
  public ChatFunctionFragment_ViewBinding(final ChatFunctionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_chat_pick, "method 'onClick'");
    pickView = view;
    view.setOnClickListener(new ChatFunctionClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.bt_chat_camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new ChatFunctionViewClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFunctionFragment target = this.target;
    // A second call to unbind throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    pickView.setOnClickListener(null);
    pickView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
