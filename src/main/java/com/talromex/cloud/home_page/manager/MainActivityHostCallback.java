/*
 * Holds a final reference to a MainActivity inside an ActivityHost implementation; the class
 * declares no methods beyond what ActivityHost requires.
 */
package com.talromex.cloud.home_page.manager;

import app.core.callback.ActivityHost;

class MainActivityHostCallback implements ActivityHost {
  final MainActivity activity;

  MainActivityHostCallback(MainActivity activity) {
    this.activity = activity;
  }
}
