/*
 * Click handler that places a phone call straight to the stored number through the system dialer,
 * then closes RecordActivity's call menu dialog.
 */
package com.talromex.cloud.call;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talromex.util.ToastUtil;

class DirectCallListener implements View.OnClickListener {

    final RecordActivity activity;
    final String number;

    DirectCallListener(RecordActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        // Without CALL_PHONE granted, starting ACTION_CALL would throw a SecurityException. So
        // only a toast is shown here, and no permission is requested.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show(activity, "未授予拨号权限");
        } else {
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:" + number));
            activity.startActivity(call);
        }
        // The menu is dismissed whether or not the call started.
        activity.callMenuDialog.dismiss();
    }
}
