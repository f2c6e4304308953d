/*
 * Turns a download click from the department list into a new ClearUnitCacheTask, run with the
 * code, the name and the scope as its string parameters.
 */
package com.talromex.cloud.me;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

class ContactUpdateSubmitListener implements DepartmentAdapter2.OnDownloadClickListener {
  final ContactUpdateActivity activity;

  ContactUpdateSubmitListener(ContactUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadClick(String code, String name, int scope) {
    ContactUpdateActivity.ClearUnitCacheTask downloadTask = this.activity.new ClearUnitCacheTask();
    // The scope int becomes text by string concatenation, so 3 is passed as "3", because every
    // task parameter is a String.
    downloadTask.execute(new String[] { code, name, "" + scope });
  }
}
