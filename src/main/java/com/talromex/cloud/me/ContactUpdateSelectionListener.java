package com.talromex.cloud.me;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

/**
 * Row-click hook for the department list. Downloads go through ContactUpdateSubmitListener
 * instead.
 */
class ContactUpdateSelectionListener implements DepartmentAdapter2.OnItemClickListener {
  final ContactUpdateActivity activity;

  ContactUpdateSelectionListener(ContactUpdateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position) {
    // Item clicks need no handling on this screen
  }
}
