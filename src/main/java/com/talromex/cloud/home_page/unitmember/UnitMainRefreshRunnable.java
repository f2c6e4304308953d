/*
 * Runnable that asks the activity to send its refresh message, so a refresh can be queued anywhere
 * a Runnable is accepted.
 */
package com.talromex.cloud.home_page.unitmember;

class UnitMainRefreshRunnable implements Runnable {
  final UnitMainActivity activity;

  UnitMainRefreshRunnable(UnitMainActivity unitMainActivity) {
    this.activity = unitMainActivity;
  }

  @Override
  public void run() {
    this.activity.sendRefreshMessage();
  }
}
