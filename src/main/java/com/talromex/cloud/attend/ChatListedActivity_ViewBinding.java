/*
 * Looks up the chat list screen's four views in the inflated layout and assigns them to its
 * fields. unbind clears the target and then nulls every field.
 */
package com.talromex.cloud.attend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatListedActivity_ViewBinding implements Unbinder {
  private ChatListedActivity target;

  @UiThread
  public ChatListedActivity_ViewBinding(ChatListedActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given class.
    target.ivChatlistBack = Utils.findRequiredViewAsType(source, R.id.iv_chatlist_back, "field 'ivChatlistBack'", ImageView.class);
    target.tvChatListAdd = Utils.findRequiredViewAsType(source, R.id.tv_chat_list_add, "field 'tvChatListAdd'", TextView.class);
    target.rlChatlistTitle = Utils.findRequiredViewAsType(source, R.id.rl_chatlist_title, "field 'rlChatlistTitle'", RelativeLayout.class);
    target.lvChatlist = Utils.findRequiredViewAsType(source, R.id.lv_chatlist, "field 'lvChatlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListedActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.ivChatlistBack = null;
    target.tvChatListAdd = null;
    target.rlChatlistTitle = null;
    target.lvChatlist = null;
  }
}
