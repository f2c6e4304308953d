/*
 * Shows a short Toast with the exception's toString text, on the activity reached through the
 * callback, its listener and the adapter.
 */
package com.talromex.cloud.contacts.adapter;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final PinyinResponseCallback owner;
    final Exception error;

    ErrorToastRunnable(final PinyinResponseCallback owner, final Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.owner.adapter.activity, this.error.toString(), 0).show();
    }
}
