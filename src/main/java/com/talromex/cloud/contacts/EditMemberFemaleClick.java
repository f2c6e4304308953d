/*
 * Sets the sex field to the female label "女", then closes the sex selection dialog.
 */
package com.talromex.cloud.contacts;

import android.view.View;

class EditMemberFemaleClick
  implements View.OnClickListener
{
  final EditMemberActivity activity;
  
  EditMemberFemaleClick(EditMemberActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.sex.setText("女");
    activity.sexDialog.dismiss();
  }
}
