/*
 * Resets the ChatVideoActivity window background alpha to 1.0, fully opaque, whenever the popup it
 * is attached to is dismissed.
 */
package com.talromex.cloud.attend;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class ChatVideoDismissListener
  implements PopupWindow.OnDismissListener
{
  final ChatVideoActivity activity;

  ChatVideoDismissListener(ChatVideoActivity paramChatVideoActivity)
  {
    this.activity = paramChatVideoActivity;
  }

  public void onDismiss()
  {
    WindowUtil.setBackgroundAlpha(1.0F, this.activity);
  }
}
