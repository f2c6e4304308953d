/*
 * Restores full background opacity whenever the popup closes by any route, so the 0.4 dimming from
 * PopupShowTask does not remain.
 */
package com.talromex.cloud.contacts;

import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final PopupShowTask task;
  
  PopupDismissListener(PopupShowTask task)
  {
    this.task = task;
  }
  
  @Override
  public void onDismiss()
  {
    WindowUtil.setBackgroundAlpha(1.0F, task.fragment.getActivity());
  }
}
