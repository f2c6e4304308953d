/*
 * Sets the sex field to the male label "男", then closes the sex selection dialog.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberMaleClick
  implements View.OnClickListener
{
  final EditMemberActivity activity;
  
  EditMemberMaleClick(EditMemberActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.sex.setText("男");
    activity.sexDialog.dismiss();
  }
}
