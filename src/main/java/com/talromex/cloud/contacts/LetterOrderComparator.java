/*
 * Orders PhoneContact entries by their letter field, with "#" placed after every other letter.
 */
package com.talromex.cloud.contacts;

import com.talromex.bean.PhoneContact;

import java.util.Comparator;

class LetterOrderComparator implements Comparator<PhoneContact> {
    final LocalContactsFragment fragment;

    LetterOrderComparator(LocalContactsFragment localContactsFragment) {
        this.fragment = localContactsFragment;
    }

    @Override
    public int compare(PhoneContact phoneContact, PhoneContact phoneContact2) {
        // Equal letters compare as 0, so contacts sharing a letter keep their relative order under
        // a stable sort such as Collections.sort.
        if (phoneContact.letter.equals(phoneContact2.letter)) {
            return phoneContact.letter.compareTo(phoneContact2.letter);
        }
        // Example: "#" against "A" returns 1 and "A" against "#" returns -1, so "#" sorts last
        // even though its character code is lower.
        if ("#".equals(phoneContact.letter)) {
            return 1;
        }
        if ("#".equals(phoneContact2.letter)) {
            return -1;
        }
        return phoneContact.letter.compareTo(phoneContact2.letter);
    }
}
