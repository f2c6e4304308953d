/*
 * Starts a meeting-history search when Enter is released in a text field: the trimmed text is
 * passed to MeetingHistoryActivity.reloadWithKeyword.
 */
package com.talromex.cloud.attend;

import android.view.KeyEvent;
import android.widget.TextView;

class MeetingHistorySearchListener
  implements TextView.OnEditorActionListener
{
  final MeetingHistoryActivity activity;

  MeetingHistorySearchListener(MeetingHistoryActivity paramMeetingHistoryActivity)
  {
    this.activity = paramMeetingHistoryActivity;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // 66 is KeyEvent.KEYCODE_ENTER. A null event or any other key returns false and is left to
    // default handling.
    if ((paramKeyEvent != null) && (66 == paramKeyEvent.getKeyCode()))
    {
      // 1 is ACTION_UP. Key-down is consumed without searching, so one press gives one reload.
      if (paramKeyEvent.getAction() != 1)
        return true;
      com.talromex.util.LogUtil.debug("onEditorAction", "onEditorAction");
      this.activity.reloadWithKeyword(paramTextView.getText().toString().trim());
      return true;
    }
    return false;
  }
}
