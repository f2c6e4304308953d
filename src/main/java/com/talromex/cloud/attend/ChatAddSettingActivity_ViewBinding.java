/*
 * Fills the activity's back button, title bar and member list fields from the required views with
 * ids iv_chatadd_back, rl_chatadd_title and lv_chatadd, and fails if any is absent or of the wrong
 * type. unbind nulls all three fields and may run only once.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatAddSettingActivity_ViewBinding implements Unbinder {

  private ChatAddSettingActivity activity;

  @UiThread
  public ChatAddSettingActivity_ViewBinding(ChatAddSettingActivity activity, View view) {
    this.activity = activity;
    activity.ivChataddBack = Utils.findRequiredViewAsType(view, R.id.iv_chatadd_back,
        "field 'ivChataddBack'", ImageView.class);
    activity.rlChataddTitle = Utils.findRequiredViewAsType(view, R.id.rl_chatadd_title,
        "field 'rlChataddTitle'", RelativeLayout.class);
    activity.lvChatadd = Utils.findRequiredViewAsType(view, R.id.lv_chatadd,
        "field 'lvChatadd'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAddSettingActivity target = activity;
    // Throws on a second unbind, since the activity reference is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.ivChataddBack = null;
    target.rlChataddTitle = null;
    target.lvChatadd = null;
  }
}
