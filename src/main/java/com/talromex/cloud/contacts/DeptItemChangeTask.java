/*
 * Runnable that, when executed, calls notifyItemChanged on the ContactsFragment's unitAdapter. It
 * uses the position held by the DownloadProgressEvent at that moment and passes the changed
 * CorpFrameWork as the payload for that row.
 */
package com.talromex.cloud.contacts;

import com.talromex.entity.CorpFrameWork;
import app.event.DownloadProgressEvent;

class DeptItemChangeTask implements Runnable {
  final DownloadProgressEvent contactsItem;

  final ContactsFragment contactsFragment;

  final CorpFrameWork changedWork;

  DeptItemChangeTask(ContactsFragment contactsFragment, DownloadProgressEvent contactsItem,
      CorpFrameWork changedWork) {
    this.contactsFragment = contactsFragment;
    this.contactsItem = contactsItem;
    this.changedWork = changedWork;
  }

  @Override
  public void run() {
    contactsFragment.unitAdapter.notifyItemChanged(contactsItem.position, changedWork);
  }
}
