/*
 * On click, swaps the small floating view for the full one. It removes smallFloatView from the
 * window manager, then adds fullFloatView with fullScreenParams, and updates both shown flags to
 * match.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

class MainViewRestoreListener implements View.OnClickListener {
  MainViewRestoreListener(MainActivity target) {
    this.activity = target;
  }

  @Override
  public void onClick(View view) {
    activity.windowManager.removeView(activity.smallFloatView);
    activity.smallViewShown = false;
    activity.windowManager.addView(activity.fullFloatView, activity.fullScreenParams);
    activity.fullViewShown = true;
  }

  final MainActivity activity;
}
