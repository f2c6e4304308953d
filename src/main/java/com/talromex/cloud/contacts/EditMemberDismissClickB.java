/*
 * Closes the activity's sex selection dialog on click without changing the chosen sex.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberDismissClickB
  implements View.OnClickListener
{
  final EditMemberActivity activity;
  
  EditMemberDismissClickB(EditMemberActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.sexDialog.dismiss();
  }
}
