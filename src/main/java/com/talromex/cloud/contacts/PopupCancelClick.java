/*
 * Cancel button handler for the popup built by PopupShowTask: it restores the background and
 * dismisses the window.
 */
package com.talromex.cloud.contacts;

import android.view.View;
import android.widget.PopupWindow;

import com.talromex.util.WindowUtil;

class PopupCancelClick
  implements View.OnClickListener
{
  final PopupShowTask task;
  final PopupWindow window;
  
  PopupCancelClick(PopupShowTask task, PopupWindow window)
  {
    this.task = task;
    this.window = window;
  }
  
  @Override
  public void onClick(View view)
  {
    // Alpha 1.0 undoes the 0.4 dimming applied when the popup opened.
    WindowUtil.setBackgroundAlpha(1.0F, task.fragment.activity);
    window.dismiss();
  }
}
