/*
 * Writes the value picked in CustomDateALLPicker into the birthday field, keeping the text before
 * the first space, or all of it when there is no space; cancelling changes nothing.
 */
package com.talromex.cloud.contacts;

import com.talromex.view.CustomDateALLPicker;

class EditMemberDatePickListener
  implements CustomDateALLPicker.ResultHandler
{
  final EditMemberActivity activity;
  
  EditMemberDatePickListener(EditMemberActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handle(String time)
  {
    // keep only the date part of the picked value
    activity.birthday.setText(time.split(" ")[0]);
  }
  
  @Override
  public void cancel() {}
}
