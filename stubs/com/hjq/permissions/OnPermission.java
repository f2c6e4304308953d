// Stands in for com.hjq.permissions.OnPermission of XXPermissions 9.x (not served by any registry here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all of the requested permissions were granted; all tells whether every one was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions were denied; never tells whether the user chose not to be asked again. */
    void noPermission(List<String> denied, boolean never);
}
