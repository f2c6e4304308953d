/*
 * Builds and shows a centred popup holding the given text, dims the activity behind it, and
 * attaches a cancel click and a dismiss listener that both restore the background.
 */
package com.talromex.cloud.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.util.WindowUtil;

class PopupShowTask
  implements Runnable
{
  final CompanyContactsFragment fragment;
  final String text;
  
  PopupShowTask(CompanyContactsFragment fragment, String text)
  {
    this.fragment = fragment;
    this.text = text;
  }
  
  @Override
  public void run()
  {
    View view = LayoutInflater.from(fragment.activity).inflate(2131362146, null);
    // -2 is WRAP_CONTENT for width and height; the final true makes the window focusable.
    PopupWindow window = new PopupWindow(view, -2, -2, true);
    window.setTouchable(true);
    ((TextView)view.findViewById(2131232271)).setText(text);
    view.findViewById(2131232270).setOnClickListener(new PopupCancelClick(this, window));
    window.setOnDismissListener(new PopupDismissListener(this));
    // dim the background while the popup is shown
    WindowUtil.setBackgroundAlpha(0.4F, fragment.activity);
    // Gravity 17 is CENTER, so the popup appears in the middle of the window that holds root.
    window.showAtLocation(fragment.root, 17, 0, 0);
  }
}
