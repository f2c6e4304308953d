/*
 * When the explaining dialog closes, by any route, asks the system for READ_CONTACTS through the
 * fragment, using request code 1 for the fragment's permission result callback.
 */
package com.talromex.cloud.contacts;

import android.content.DialogInterface;

class LocalContactsPermissionDismissListener implements DialogInterface.OnDismissListener {
    final LocalContactsFragment fragment;

    LocalContactsPermissionDismissListener(LocalContactsFragment localContactsFragment) {
        this.fragment = localContactsFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1);
    }
}
