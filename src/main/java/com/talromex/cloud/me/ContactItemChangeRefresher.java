/*
 * Runnable that refreshes a single adapter row, giving the CorpFrameWork as payload to
 * notifyItemChanged so only that item rebinds.
 */
package com.talromex.cloud.me;

import com.talromex.entity.CorpFrameWork;

import app.event.DownloadProgressEvent;

class ContactItemChangeRefresher implements Runnable {
  final ContactUpdateActivity activity;

  final DownloadProgressEvent viewHolder;

  final CorpFrameWork corpFrameWork;

  ContactItemChangeRefresher(ContactUpdateActivity activity, DownloadProgressEvent viewHolder, CorpFrameWork corpFrameWork) {
    this.activity = activity;
    this.viewHolder = viewHolder;
    this.corpFrameWork = corpFrameWork;
  }

  @Override
  public void run() {
    // The position comes from the event at run time, so a later change to it before posting is
    // still picked up.
    this.activity.adapter.notifyItemChanged(this.viewHolder.position, this.corpFrameWork);
  }
}
