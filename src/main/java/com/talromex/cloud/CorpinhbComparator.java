/*
 * Orders contacts by initial, with "#" after every letter, and by user name within one initial; so
 * "Z" precedes "#", while two "#" entries compare by name.
 */
package com.talromex.cloud;

import com.talromex.entity.Corpinhb;

import java.util.Comparator;

/** 比较函数 */
class CorpinhbComparator implements Comparator<Corpinhb> {
	final CustomManagePersonFragment fragment;

    CorpinhbComparator(CustomManagePersonFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(Corpinhb o1, Corpinhb o2) {
        if (o1.getInitial().equals(o2.getInitial())) {
            return o1.getUserName().compareTo(o2.getUserName());
        } else {
            if ("#".equals(o1.getInitial())) {
                return 1;
            } else if ("#".equals(o2.getInitial())) {
                return -1;
            }
            return o1.getInitial().compareTo(o2.getInitial());
        }
    }
}
