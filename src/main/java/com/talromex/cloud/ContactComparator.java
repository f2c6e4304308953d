/*
 * Orders contacts by initial, with "#" after every other initial, and by user name when the
 * initials match.
 */
package com.talromex.cloud;

import com.talromex.entity.CorphbInfo;

import java.util.Comparator;

class ContactComparator implements Comparator<CorphbInfo> {
    final AttendCustomContactFragment fragment;

    ContactComparator(AttendCustomContactFragment attendCustomContactFragment) {
        this.fragment = attendCustomContactFragment;
    }

    @Override
    public int compare(CorphbInfo corphbInfo, CorphbInfo corphbInfo2) {
        // A null initial throws here, because equals is called on it.
        if (corphbInfo.getInitial().equals(corphbInfo2.getInitial())) {
            return corphbInfo.getUserName().compareTo(corphbInfo2.getUserName());
        }
        // For example, "#" against "B" returns 1, so "#" sorts last whatever its code-point order.
        if ("#".equals(corphbInfo.getInitial())) {
            return 1;
        }
        if ("#".equals(corphbInfo2.getInitial())) {
            return -1;
        }
        return corphbInfo.getInitial().compareTo(corphbInfo2.getInitial());
    }
}
