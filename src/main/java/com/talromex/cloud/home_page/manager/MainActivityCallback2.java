/*
 * A Callback implementation that keeps a MainActivity reference and declares no methods of its
 * own.
 */
package com.talromex.cloud.home_page.manager;

import common.callback.base.Callback;

class MainActivityCallback2 implements Callback {
    final MainActivity activity;

    MainActivityCallback2(MainActivity activity) {
        this.activity = activity;
    }

}
