package com.talromex.cloud.attend;

import com.talromex.bean.PhoneContact;

import java.util.Comparator;

class ContactLetterComparator implements Comparator<PhoneContact> {
    final LocalContactFragment fragment;

    ContactLetterComparator(LocalContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(PhoneContact phoneContact, PhoneContact t1) {
        // Equal letters give compareTo's 0. "A" vs "#" returns -1, "#" vs "B" returns 1, and "B"
        // vs "C" falls through to a negative compareTo.
        if (phoneContact.letter.equals(t1.letter)) {
            return phoneContact.letter.compareTo(t1.letter);
        }
        // "#" always sorts after the letters
        if ("#".equals(phoneContact.letter)) {
            return 1;
        }
        if ("#".equals(t1.letter)) {
            return -1;
        }
        return phoneContact.letter.compareTo(t1.letter);
    }
}
