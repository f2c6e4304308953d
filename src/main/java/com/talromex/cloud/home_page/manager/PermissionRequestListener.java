/*
 * Turns permission-request results into messages through the activity's dispatchMessage. A grant
 * dispatches a prompt string. A denial dispatches a failure notice, unless the never flag is set,
 * in which case nothing is shown.
 */
package com.talromex.cloud.home_page.manager;

import com.hjq.permissions.OnPermission;

import java.util.List;

class PermissionRequestListener implements OnPermission {
    final MainActivity activity;

    PermissionRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> permissions, boolean all) {
        activity.dispatchMessage("请同意权限");
        return;
    }

    @Override
    public void noPermission(List<String> permissions, boolean never) {
        if (never) {
            return;
        }
        activity.dispatchMessage("授权失败，部分功能将无法正常使用");
    }
}
