/*
 * Click handler that dismisses the chooseDialog of the AttendeeContactActivity it was constructed
 * with; it holds no other state.
 */
package com.talromex.cloud;

import android.view.View;

class AttendeeDismissListener
  implements View.OnClickListener
{
  final AttendeeContactActivity activity;
  
  AttendeeDismissListener(AttendeeContactActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.chooseDialog.dismiss();
  }
}
