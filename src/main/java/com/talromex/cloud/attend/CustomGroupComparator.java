/*
 * Orders contacts by initial letter, then by user name within the same letter, and places the "#"
 * group after every letter.
 */
package com.talromex.cloud.attend;

import com.talromex.entity.Corpinhb;

import java.util.Comparator;

class CustomGroupComparator implements Comparator<Corpinhb> {

    private final CustomGroupFragment fragment;

    CustomGroupComparator(final CustomGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Corpinhb one, Corpinhb other) {
        if (one.getInitial().equals(other.getInitial())) {
            return one.getUserName().compareTo(other.getUserName());
        } else {
            // Equal initials were handled above, so "#" against "#" sorts by name. "#" against "B"
            // returns 1, putting "#" after "B", and "A" against "B" uses plain string order.
            if ("#".equals(one.getInitial())) {
                return 1;
            } else if ("#".equals(other.getInitial())) {
                return -1;
            }
            return one.getInitial().compareTo(other.getInitial());
        }
    }
}
