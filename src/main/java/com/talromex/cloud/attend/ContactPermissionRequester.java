package com.talromex.cloud.attend;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

class ContactPermissionRequester implements DialogInterface.OnDismissListener {
    final LocalContactFragment contactFragment;

    ContactPermissionRequester(LocalContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    /**
     * Marked for API 23 and up, where runtime permission requests apply.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        contactFragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
    }
}
