/*
 * Closes the activity's sex selection dialog on click, leaving the sex field unchanged.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberDismissClick
  implements View.OnClickListener
{
  final EditMemberActivity activity;
  
  EditMemberDismissClick(EditMemberActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.sexDialog.dismiss();
  }
}
