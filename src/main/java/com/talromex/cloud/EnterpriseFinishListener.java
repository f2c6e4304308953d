/*
 * Click handler that closes the EnterpriseGroupActivity it was constructed with by calling finish
 * on it, whichever view was clicked.
 */
package com.talromex.cloud;

import android.view.View;

class EnterpriseFinishListener
  implements View.OnClickListener
{
  final EnterpriseGroupActivity activity;
  
  EnterpriseFinishListener(EnterpriseGroupActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
